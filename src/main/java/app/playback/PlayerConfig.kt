package app.playback

import applifecycle.ActivityHostManager
import playerbase.BasePlayerConfig

/**
 * The user agent defaults to the JVM's "http.agent" property, which may be null.
 */
class PlayerConfig(private var handleRetries: Boolean = true,
                   private var retryDelayMs: Long = 1000,
                   private var maxRetryCount: Int = 3,
                   val lifecycleManager: ActivityHostManager?,
                   private var handleAudioFocus: Boolean = true,
                   private var userAgent: String? = System.getProperty("http.agent"),
                   private var headers: Map<String, String> = HashMap<String, String>())
    : BasePlayerConfig(handleRetries, retryDelayMs, maxRetryCount) {

    companion object {
        /**
         * One shared default instance without a lifecycle manager; every caller of getDefault gets
         * the same object.
         */
        private var config = PlayerConfig(lifecycleManager = null)
        fun getDefault(): PlayerConfig = config
    }
}
