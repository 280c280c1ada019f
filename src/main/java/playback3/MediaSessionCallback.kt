/*
 * Media session callback base that also exposes the session's token, name, custom action provider,
 * queue, queue title and playback state. A pending media id records a play request that arrived
 * before anything could play it, and release clears it. The companion object is empty, leaving
 * room for extension members.
 */
package playback3

import playback3.AudioEvent.PlaybackState
import android.support.v4.media.session.MediaSessionCompat

abstract class MediaSessionCallback : MediaSessionCompat.Callback() {

    abstract fun getSessionToken(): MediaSessionCompat.Token?
    abstract fun getSessionName(): String
    abstract fun getCustomActionProvider(): CustomActionProvider?
    abstract fun setCustomActionProvider(customActionProvider: CustomActionProvider?)
    abstract fun setCallback(mediaSessionCallback: MediaSessionCompat.Callback?)
    /**
     * Takes the same values as CustomActionProvider.buildCustomActions, minus the Context.
     */
    abstract fun updatePlaybackState(
        playbackState: PlaybackState,
        position: Long,
        playbackSpeed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        sourceType: PlaybackSource?
    )
    abstract fun setQueue(queue: kotlin.collections.List<MediaSessionCompat.QueueItem>?)
    abstract fun setQueueTitle(title: String?)
    /**
     * The media id of a play request that came before anything could play it; release clears it.
     */
    abstract fun getPendingMediaId(): String?
    abstract fun release()
    abstract fun setSessionName(sessionName: String)

    companion object
}
