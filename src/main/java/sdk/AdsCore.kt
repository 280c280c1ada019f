/*
 * Starts the SDK once per process. It registers four modules, resolves a player id and an
 * installation id from the config or the manifest meta-data, and then hands the rest of the setup
 * to a background coroutine. That coroutine logs an initialize event and applies the session
 * lifetime and user agent from the current zc config. It then asks ZCManager for the config of
 * this installation id. The callback enables the modules with their zc or default settings,
 * applies the cylalix settings, and on success applies the session and user agent values again
 * from the loaded config.
 */
package sdk

import android.content.Context
import android.content.pm.PackageManager
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.module.ModuleLifecycleConfig
import com.ad.core.module.ModuleLifecycleManager
import com.ad.core.utils.phone.Session
import com.obleno.common.CommonContext
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.core.OblenoCoreManager
import com.obleno.core.zc.ZCManager
import com.obleno.datacollector.DataCollectorManager
import com.obleno.interactivead.InteractivityManager
import com.obleno.mercury.plugin.MercuryAnalyticsPlugin
import com.obleno.cylalix.plugin.OmidPartner
import com.obleno.cylalix.plugin.CylalixPlugin
import adlog.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AdsCore {

    private val hostAppVersion = OmidPartner.hostAppVersion

    /**
     * Set synchronously by initialize and read later by the coroutine and the ZCManager callback.
     */
    private var installationId: String? = null

    /**
     * Set before any checks run, so if initialize throws for a missing id, a later call returns at
     * once and does not retry.
     */
    private var initialized = false

    /**
     * Logs an ERROR-level INTEGRATION event with no attributes; if AdSDK.analytics is null,
     * nothing is logged.
     */
    private fun reportMissingInstallationId() {
        AdSDK.analytics?.log(
                AnalyticsEvent(
                        "missing-installationId",
                        "INTEGRATION",
                        AnalyticsCollector.Level.ERROR,
                        mutableMapOf()
                )
        )
    }

    private fun reportMissingPlayerId() {
        AdSDK.analytics?.log(
                AnalyticsEvent(
                        "missing-playerId",
                        "INTEGRATION",
                        AnalyticsCollector.Level.ERROR,
                        mutableMapOf()
                )
        )
    }

    @Throws(Exception::class)
    fun initialize(context: Context, config: AdsCoreConfig?) {
        if (initialized)
            return  // You can only initialize the OblenoSDK once.
        initialized = true
        AdSDK.initialize(context)

        // The modules are registered synchronously, before the coroutine that later calls
        // initializeEnabledModules.
        ModuleLifecycleManager.addModule(InteractivityManager)
        ModuleLifecycleManager.addModule(DataCollectorManager)
        ModuleLifecycleManager.addModule(CylalixPlugin)
        ModuleLifecycleManager.addModule(MercuryAnalyticsPlugin)

        // A non-empty playerId from the config wins. For example, a config with playerId "" falls
        // back to the manifest, and a null config does too.
        var realPlayerId = config?.playerId

        // Check the playerId
        if(realPlayerId == null || realPlayerId.isEmpty()) {
            val appInfo = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
            )
            // A missing key and an empty value are told apart. Each case reports the same
            // analytics event and then throws, so OblenoCoreManager.initialize is never reached
            // without a non-empty id.
            val manifestPlayerId = appInfo.metaData.getString("com.obleno.core.playerId")
            if (manifestPlayerId == null) {
                reportMissingPlayerId()
                throw Exception("playerId is null. You should set it in your manifest or pass it using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.playerId\" android:value=\"YOUR_PLAYER_ID\" />. The playerId should be obtained from an Obleno Engineer or PIM.")
            }
            if(manifestPlayerId.length <= 0) {
                reportMissingPlayerId()
                throw Exception("playerId is empty. You should set its value in your manifest or using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.playerId\" android:value=\"YOUR_PLAYER_ID\" />. The playerId should be obtained from an Obleno Enginner or PIM.")
            }
            realPlayerId = manifestPlayerId
        }

        OblenoCoreManager.initialize(realPlayerId)

        // Only the advertising id is logged; the other two callback values are ignored.
        AdvertisementSettings.start { adId, _, _ ->
            Logger.log(LogType.i, "OblenoSDK", "cached advertising id: $adId")
        }

        //region installation ID

        // Resolved before the launch, so a missing installationId throws to the caller like a
        // missing playerId.
        installationId = resolveInstallationId(context, config)

        CoroutineScope(Dispatchers.Default).launch {
            // This runs on Dispatchers.Default, so initialize returns before the zc config is
            // requested.

            installationId?.let {
                AdSDK.analytics?.log(
                        AnalyticsEvent("sdk-initialize", "LIFECYCLE", AnalyticsCollector.Level.INFO, mapOf(
                                "installationId" to it
                        ))
                )
            }

            // These values come from whatever zc config is current before the fetch. The success
            // branch below applies them again from the fetched config.
            ZCManager.zcConfig.general.sessionIdLifetime?.let { lifetime ->
                Session.updateSessionRefreshInterval(lifetime.toDouble())
            }
            var application: String? = null
            // Only the "webWithAppInfo" type gets an application string, formatted as
            // "name/version". Any other type passes null.
            if (ZCManager.zcConfig.general.userAgentType == "webWithAppInfo") {
                application = "${AdSDK.getApplicationName()}/${AdSDK.getApplicationVersion()}"
            }
            CommonContext.setUserAgentType(ZCManager.zcConfig.general.userAgentType, application)

            //region ZC configuration file + determination of the sessionId type validity

            ZCManager.setInstallationId(installationId){ success ->

                if (success == false) {
                    Logger.log(LogType.w, "OblenoSDK", "Unable to get the zc config file for the installationId \"${installationId}\". The default values will be used.")
                }

                // For each module, the zc entry keyed by its moduleId is used when it is a
                // ModuleLifecycleConfig. Otherwise the module's own default configuration is used.
                ModuleLifecycleManager.initializeEnabledModules { moduleLifecycle ->
                    (ZCManager.zcConfig.modules[moduleLifecycle.moduleId] as? ModuleLifecycleConfig)
                            ?: moduleLifecycle.defaultConfiguration()
                }

                // cylalix specific
                val cylalixConfig = ZCManager.zcConfig.modules["cylalix"] as? ModuleLifecycleConfig
                // The cylalix settings are applied when the zc entry is enabled, or, if there is no
                // entry, when the plugin default is enabled.
                if((cylalixConfig ?: CylalixPlugin.defaultConfiguration()).enabled) {
                    OblenoCoreManager.setApiFrameworks("7,501")
                    OblenoCoreManager.setOmidPartner("Obleno/${OmidPartner.hostAppVersion}")
                }
                // end of cylalix specific
                if (success == true) {
                    // This repeats the earlier session and user-agent steps so that values from
                    // the fetched config replace the pre-fetch ones.
                    ZCManager.zcConfig.general.sessionIdLifetime?.let { lifetime ->
                        Session.updateSessionRefreshInterval(lifetime.toDouble())
                    }
                    // Update user agent
                    application = if(ZCManager.zcConfig.general.userAgentType == "webWithAppInfo") {
                        "${AdSDK.getApplicationName()}/${AdSDK.getApplicationVersion()}"
                    } else {
                        null
                    }
                    CommonContext.setUserAgentType(ZCManager.zcConfig.general.userAgentType,
                            application)
                }
            }
            //endregion ZC configuration file + determination of the sessionId type validity

        }
        //endregion installation ID
        runBlocking {
        }
    }

    /**
     * Follows the same rules as the playerId check: a non-empty config value first, then the
     * manifest key, with an analytics event and an exception when that value is missing or empty.
     * Because of this, a normal return is never null.
     */
    private fun resolveInstallationId(context: Context, config: AdsCoreConfig?): String? {

        var realInstallationId = config?.installationId

        // Check the installationId
        if(realInstallationId == null || realInstallationId.isEmpty()) {
            val appInfo = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
            )
            val manifestInstallationId = appInfo.metaData.getString("com.obleno.core.installationId")
            if (manifestInstallationId == null) {
                reportMissingInstallationId()
                throw Exception("installationId is null. You should set it in your manifest or pass it using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.installationId\" android:value=\"YOUR_INSTALLATION_ID\" />. The installationId should be obtained from an Obleno Engineer or PIM.")
            }
            if(manifestInstallationId.length <= 0) {
                reportMissingInstallationId()
                throw Exception("installationId is empty. You should set its value in your manifest or pass it using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.installationId\" android:value=\"YOUR_INSTALLATION_ID\" />. The installationId should be obtained from an Obleno Engineer or PIM.")
            }
            realInstallationId = manifestInstallationId
        }
        return realInstallationId;
    }

}
