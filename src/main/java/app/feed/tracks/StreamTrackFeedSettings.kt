package app.feed.tracks

/**
 * Stream Track Feed Settings
 */

interface StreamTrackFeedSettings {
    /**
     * The delay applied to the stream track feed
     */
    val streamTrackFeedDelay: Long
}
