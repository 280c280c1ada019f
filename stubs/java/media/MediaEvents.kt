// Stand-in for the IAB Open Measurement (OMID) SDK's media events API (its adsession.media package,
// which no registry here serves), used by the Cylalix trackers (app/media/util, app/cylalix): the
// events are taken and nothing is sent.
package media

import adsession.AdSession

class MediaEvents private constructor() {
    fun start(duration: Float, mediaPlayerVolume: Float) {}
    fun firstQuartile() {}
    fun midpoint() {}
    fun thirdQuartile() {}
    fun complete() {}
    fun pause() {}
    fun resume() {}
    fun skipped() {}
    fun volumeChange(mediaPlayerVolume: Float) {}
    fun playerStateChange(playerState: PlayerState) {}
    fun adUserInteraction(interactionType: InteractionType) {}

    companion object {
        fun createMediaEvents(adSession: AdSession) = MediaEvents()
    }
}

data class VastProperties(val isSkippable: Boolean, val skipOffset: Float?, val isAutoPlay: Boolean, val position: VastPlacement) {
    companion object {
        fun createVastPropertiesForSkippableMedia(skipOffset: Float, isAutoPlay: Boolean, position: VastPlacement) =
            VastProperties(true, skipOffset, isAutoPlay, position)

        fun createVastPropertiesForNonSkippableMedia(isAutoPlay: Boolean, position: VastPlacement) =
            VastProperties(false, null, isAutoPlay, position)
    }
}

enum class VastPlacement { STANDALONE }

enum class PlayerState { MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN }

enum class InteractionType { CLICK }
