/*
 * Lock screen settings fixed at construction and exposed only through open getters, so a subclass
 * can override any value instead of returning the stored one. BasePlaybackService is typed on a
 * subclass of it and receives one through setConfig. Every reference except the activity class may
 * be null.
 */
package app.player3

import analytics.EventFactory
import app.lifecycle4.ActivityHost
import imaging.ImageRequestFactory
import playback3.MediaSessionCallback
import playback3.PlayerBinder

open class LockscreenConfig(private val player: PlayerBinder<*>?,
                       private val mediaSessionHandler: MediaSessionCallback?,
                       private var imageRequestFactory: ImageRequestFactory?,
                       private var analytics: EventFactory?,
                       private val lifecycleManager: ActivityHost?,
                       private val lockAppWhenRunning: Boolean,
                       private val lockscreenActivityClass: Class<*>) {

    open fun getPlayer(): PlayerBinder<*>? = player

    open fun getMediaSessionHandler(): MediaSessionCallback? = mediaSessionHandler

    open fun getImageRequestFactory(): ImageRequestFactory? = imageRequestFactory

    open fun getAnalytics(): EventFactory? = analytics

    open fun getLifecycleManager(): ActivityHost? = lifecycleManager

    open fun isLockAppWhenRunning(): Boolean = lockAppWhenRunning

    open fun getLockscreenActivityClass(): Class<*> = lockscreenActivityClass

    /**
     * Empty companion that lets extension functions be declared on LockscreenConfig.Companion.
     */
    companion object
}
