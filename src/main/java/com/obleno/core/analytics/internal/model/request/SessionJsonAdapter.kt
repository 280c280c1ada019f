/*
 * Reads and writes a Session as a JSON object with the keys Id, Duration, StartTimestamp and
 * StopTimestamp. fromJson matches each key to an index through the shared options table, parses it
 * with a per-type delegate adapter and records in a bit mask which optional properties were
 * present. When every optional property was read it calls the Session constructor directly;
 * otherwise it calls the synthetic defaults constructor, looked up by reflection and cached.
 */
package com.obleno.core.analytics.internal.model.request

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {

    /**
     * The key order here fixes the indices that selectName returns in fromJson, so 0 is Id and 3
     * is StopTimestamp; reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Id", "Duration", "StartTimestamp", "StopTimestamp")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val durationAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")
    /**
     * One String adapter serves both StartTimestamp and StopTimestamp.
     */
    private val timestampAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startTimestamp")

    @Volatile
    private var constructorRef: Constructor<Session>? = null

    override fun fromJson(reader: JsonReader): Session {
        var id: String? = null
        var duration: Long? = null
        var startTimestamp: String? = null
        var stopTimestamp: String? = null
        // Each optional property that was read clears its bit; unread ones keep their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val v = idAdapter.fromJson(reader)
                    // An explicit JSON null for Id is rejected; Duration and the timestamps accept
                    // null.
                    if (v == null) throw Util.unexpectedNull("id", "Id", reader) else id = v
                }
                1 -> {
                    duration = durationAdapter.fromJson(reader)
                    // Starting from -1 (all bits set), 0xFFFFFFFD clears bit 1; the next two
                    // branches clear bits 2 and 3 the same way.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    startTimestamp = timestampAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    stopTimestamp = timestampAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()

        // With all three optional keys read, the mask is -1 with bits 1 to 3 cleared, which is
        // 0xFFFFFFF1. No defaults are needed then, but Id must still have appeared.
        if (mask == 0xFFFFFFF1.toInt()) {
            if (id == null) throw Util.missingProperty("id", "Id", reader)
            return Session(id, duration, startTimestamp, stopTimestamp)
        }

        // Any other mask needs Kotlin's synthetic constructor, which takes the four values, an Int
        // mask and a marker.
        val constructor = constructorRef ?: Session::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        val args = arrayOfNulls<Any>(6)
        if (id == null) throw Util.missingProperty("id", "Id", reader)
        args[0] = id
        args[1] = duration
        args[2] = startTimestamp
        args[3] = stopTimestamp
        // Bits that are still set tell that constructor to use the default for those parameters.
        // For example, if only Id and Duration were read, the mask is 0xFFFFFFFD, so both
        // timestamps take their defaults.
        args[4] = mask
        args[5] = null

        return constructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value: Session?) {
        // Null is refused here, so callers that need nullable output must use nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All four keys are always written in this fixed order, whatever their values.
        writer.beginObject()
        writer.name("Id")
        idAdapter.toJson(writer, value.id)

        writer.name("Duration")
        durationAdapter.toJson(writer, value.duration)

        writer.name("StartTimestamp")
        timestampAdapter.toJson(writer, value.startTimestamp)

        writer.name("StopTimestamp")
        timestampAdapter.toJson(writer, value.stopTimestamp)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Session)"
}
