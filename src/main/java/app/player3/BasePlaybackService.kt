package app.player3

import android.support.v4.media.session.MediaSessionCompat
import playback3.CustomActionProvider

/**
 * Playback service base, typed by the lockscreen settings it uses.
 */
abstract class BasePlaybackService<PConfig : LockscreenConfig> : MediaSessionPlayer {

    /** Starts and stops watching the car connection. */
    abstract fun bindContext()
    abstract fun unbindContext()
    abstract fun addCallback(callback: ConnectionListener)
    abstract fun removeCallback(callback: ConnectionListener)

    /** The media id of a play request that arrived before the app was ready, and its release. */
    abstract fun getPendingMediaId(): String?
    abstract fun releaseSession()

    abstract fun showLockScreenIfNeeded()
    abstract fun hideLockScreenIfNeeded()

    /** Reports that the car browser opened a directory. */
    abstract fun navigateDirectory(pageName: String)

    abstract fun setConfig(config: PConfig)

    abstract fun setMediaSessionCallback(mediaSessionCallback: MediaSessionCompat.Callback)
    abstract fun clearMediaSessionCallback()
    abstract fun getCustomActionProvider(): CustomActionProvider?
    abstract fun setCustomActionProvider(customActionProvider: CustomActionProvider)
    abstract fun setQueue(currentQueue: List<MediaSessionCompat.QueueItem>?)
    abstract fun setQueueTitle(title: String?)
    abstract fun setUiListener(uiListener: PlaybackStatus?)
}
