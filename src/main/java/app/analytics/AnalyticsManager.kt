package app.analytics

import android.app.Application
import android.net.Uri
import app.core.internal.StationManager
import com.renvolia.templateapp.core.startup.Startup
import media.agent.AgentConfig
import media.agent.AgentConfigProvider

class AnalyticsManager {
    private class ApplicationProvider(private val application: Application) :
        Function0<Application> {
        override fun invoke(): Application {
            return application
        }
    }

    /**
     * Builds the agent config on each call; a missing init URL or station value becomes an empty
     * string.
     */
    class AnalyticsInitProvider(private val analytics: Startup.Analytics) :
        AgentConfigProvider {
        override fun getAgentConfig(): AgentConfig {
            var url =
                analytics.initURL?.let {
                    // Adds optIn=true to whatever query the configured init URL already has.
                    Uri.parse(it)?.buildUpon()
                        ?.appendQueryParameter("optIn", "true")?.toString()
                } ?: ""

            var mediaID = StationManager.getCurrentStation()
                ?.getStationAnalyticsCustomValue("media_id_android") ?: ""

            return AgentConfig(
                initUrl = url,
                mediaId = mediaID
            )
        }
    }
}
