/*
 * Holds the settings passed to the Didomi SDK when it starts, plus a default instance whose
 * application provider always yields null.
 */
package consent2

import android.app.Application
import app.lifecycle4.ActivityHost
import consent4.ConsentConfigBase

class DidomiConfig(
    val appLifecycleManager: ActivityHost?,
    val applicationProvider: () -> Application?,
    val apiKey: String,
    val languageCode: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val disableRemoteConfig: Boolean = false,
    val providerId: String? = null,
    val noticeId: String? = null,
    val tvNoticeId: String? = null
): ConsentConfigBase() {
    companion object DidomiConfigFactory {
        @JvmStatic
        val default: DidomiConfig = DidomiConfig(null, DefaultApplicationProvider, "bob", "bob")
    }

    private object DefaultApplicationProvider: () -> Application? {
        override fun invoke(): Application? = null
    }
}
