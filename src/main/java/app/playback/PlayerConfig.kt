/*
 * Player settings: the retry values are passed on to the base retry config, while the lifecycle
 * manager, audio-focus flag, user agent and headers are kept here. The companion holds one shared
 * default instance.
 */
package app.playback

import app.lifecycle4.ActivityHost as ActivityHostManager
import playback3.RetryConfig as BasePlayerConfig

class PlayerConfig(override var handleRetries: Boolean = true,
                   override var retryDelayMs: Long = 1000,
                   override var maxRetryCount: Int = 3,
                   val lifecycleManager: ActivityHostManager?,
                   private var handleAudioFocus: Boolean = true,
                   private var userAgent: String? = System.getProperty("http.agent"),
                   private var headers: Map<String, String> = HashMap<String, String>())
    : BasePlayerConfig(handleRetries, retryDelayMs, maxRetryCount) {

    companion object {
        /**
         * The default has no lifecycle manager, so PlayerFactory returns no view with it until
         * setConfig supplies one.
         */
        private var config = PlayerConfig(lifecycleManager = null)
        fun getDefault(): PlayerConfig = config
    }
}
