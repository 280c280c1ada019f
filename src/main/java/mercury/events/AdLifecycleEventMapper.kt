package mercury.events

import com.obleno.mercury.events.proto.SxmpPaxBeta1MediaAdLifecycleEvent

/**
 * A helper that converts a {@link AdLifecycleEvent} data class to its proto counterpart,
 * {@link SxmpPaxBeta1MediaAdLifecycleEvent}.
 */
fun AdLifecycleEvent.toMercuryEvent() = SxmpPaxBeta1MediaAdLifecycleEvent.newBuilder()
        .setEvent(event.eventName)
        .setAdPlayerName(adPlayerName)
        .setBackground(background)
        .also { builder -> publisherAppBundle?.let { builder.setPublisherAppBundle(it) } }
        .also { builder -> correlationId?.let { builder.setCorrelationId(it) } }
        .also { builder -> creativeId?.let { builder.setCreativeId(it) } }
        .also { builder -> lineId?.let { builder.setLineId(it) } }
        .also { builder -> adType?.let { builder.setAdType(it) } }
        .also { builder -> secondaryEvent?.let { builder.setSecondaryEvent(it) } }
        .also { builder -> adServer?.let { builder.setAdServer(it) } }
        .also { builder -> triggerAction?.let { builder.setTriggerAction(it) } }
        .also { builder -> transactionId?.let { builder.setTransactionId(it) } }
        .also { builder -> skipOffset?.let { builder.setSkipOffset(it) } }
        .also { builder -> podMaxDuration?.let { builder.setPodMaxDuration(it) } }
        .also { builder -> podSequence?.let { builder.setPodSequence(it) } }
        .also { builder -> podAdResponseCount?.let { builder.setPodAdResponseCount(it) } }
        .also { builder -> networkType?.let { builder.setNetworkType(it) } }
        .also { builder -> meta?.let { builder.putAllMeta(it) } }
        .also { builder -> breakMaxAds?.let { builder.setBreakMaxAds(it) } }
        .also { builder -> assetWidth?.let { builder.setAssetWidth(it) } }
        .also { builder -> assetHeight?.let { builder.setAssetHeight(it) } }
        .build()
