package mercury.events

/**
 * A data class representation of an ad lifecycle event.
 */
data class AdLifecycleEvent(

        val createdTimeInMs: Long = System.currentTimeMillis(),

        var background: Boolean = false,

        var adServer: String? = null,

        var lineId: String? = null,

        var creativeId: String? = null,

        var networkType: String? = null,

        var adType: String? = null,

        var triggerAction: String? = null,

        val event: AdEventType,

        var secondaryEvent: String? = null,

        var breakMaxAds: Int? = null,

        var correlationId: String? = null,

        var transactionId: String? = null,

        var meta: Map<String, String>? = null,

        var publisherAppBundle: String? = null,

        /** Determines the name of the ad player that will report lifecycle events. */
        val adPlayerName: String,

        var assetWidth: Int? = null,

        var assetHeight: Int? = null,

        var skipOffset: Int? = null,

        var podMaxDuration: Long? = null,

        var podSequence: Int? = null,

        var podAdResponseCount: Int? = null,

        var volume: Float? = null,

        val rewardTokenId: String? = null

)
