/*
 * Bundles the player, media session handler, image factory, analytics, activity host and lock
 * screen settings that AutoMediaManager reads on every call. Each value is handed to
 * LockscreenConfig and also kept here, where the overridden getters return it. DEFAULT is the
 * empty setup used before a real config is installed.
 */
package automedia

import app.lifecycle4.ActivityHost
import app.player3.LockscreenConfig
import analytics.EventFactory
import com.renvolia.framework.androidauto.view.activity.androidautolockscreen.AndroidAutoLockScreenActivity
import imaging.ImageRequestFactory
import playback3.MediaSessionCallback
import playback3.PlayerBinder

/**
 * analytics has a default, but lifecycleManager after it does not, so positional callers must
 * still pass all five leading arguments.
 */
class PlaybackConfig(private val player: PlayerBinder<*>?,
                     private val mediaSessionHandler: MediaSessionCallback?,
                     private var imageRequestFactory: ImageRequestFactory?,
                     private var analytics: EventFactory? = null,
                     private val lifecycleManager: ActivityHost?,
                    private val lockAppWhenRunning: Boolean = true,
                    private val lockscreenActivityClass: Class<*> = AndroidAutoLockScreenActivity::class.java) : LockscreenConfig(player,mediaSessionHandler,imageRequestFactory,analytics,lifecycleManager,lockAppWhenRunning,lockscreenActivityClass){

    override fun getAnalytics(): EventFactory? = analytics

    override fun getImageRequestFactory(): ImageRequestFactory? = imageRequestFactory

    override fun getLifecycleManager(): ActivityHost? = lifecycleManager

    override fun isLockAppWhenRunning(): Boolean = lockAppWhenRunning

    override fun getLockscreenActivityClass(): Class<*> = lockscreenActivityClass

    override fun getMediaSessionHandler(): MediaSessionCallback? = mediaSessionHandler

    override fun getPlayer(): PlayerBinder<*>? = player

    companion object {
        /**
         * Five positional nulls fill player, mediaSessionHandler, imageRequestFactory, analytics
         * and lifecycleManager. Locking stays enabled and the lock screen class stays
         * AndroidAutoLockScreenActivity, but with no host no lock screen can be shown.
         */
        val DEFAULT= PlaybackConfig(
            null,
            null,
            null,
                    null,
                    null         )
    }
}
