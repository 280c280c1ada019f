/*
 * Contract a podcast ad break manager drives: break start and end notices, a refresh after seeks,
 * and extended-ad status.
 */
package com.ad.core.podcast

/**
 * A podcast ad manager as its ad break manager sees it: told when an ad break starts and ends,
 * asked to update after the break seeks the podcast, and whether an extended ad is playing.
 */
interface AdPodcastManager {
    val isPlayingExtendedAd: Boolean

    fun update()

    fun onAdBreakStarted()

    fun onAdBreakEnded()
}
