package mercury.events

import com.obleno.mercury.events.proto.EventFrameV2
import com.obleno.mercury.events.proto.EventPacketV2
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.google.protobuf.ByteString
import java.util.UUID

/**
 * Maps a list of MercuryEvents to an event frame for upload
 * @param encoder Used to encode each event payload; events whose payload cannot be encoded are skipped.
 */
internal fun List<MercuryEvent>.toEventFrame(encoder: PayloadEncoder): EventFrameV2 {
    // Each frame gets a new random UUID, so re-sending the same events produces a different frame
    // id.
    val builder = EventFrameV2.newBuilder().setFrameUuid(UUID.randomUUID().toString())
    forEach {
        // Events whose payload encodes to null are dropped, so the frame can hold fewer events
        // than the list, or none.
        val encPayload = encoder.encode(it.event)
        if (encPayload != null) {
            builder.addEvents(EventPacketV2.newBuilder().setEventUuid(it.uuid)
                    .setClientFields(ByteString.copyFrom(it.clientFields))
                    .setPayloadMessageType(it.type)
                    .setPayload(encPayload))
        }
    }
    return builder.build()
}
