/*
 * Periodically sends a snapshot of device, consent and ad state to a "polling" endpoint. Settings
 * come from this module's entry in ZCManager's config. They are applied at construction and again
 * on each config event through a registered listener, so later polls use the newest base URL,
 * format and intervals. Setting isRunning to true schedules pollRunnable on the main thread, and
 * each run calls startPolling and then reposts itself with the interval for the current ad break
 * state. startPolling builds headers and body through constructHeadersAndBody, which hands the
 * result to a callback that posts it, and stop unregisters the listener and cancels pending runs.
 */
package app.bluetooth

import android.os.Handler
import android.os.Looper
import com.ad.core.AdSDK
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.LogType
import com.obleno.core.OblenoCoreManager
import com.obleno.core.adFetcher.PermissionsEncoder
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.ZCManager
import com.obleno.core.zc.ZCManagerListener
import com.obleno.core.zc.model.ZCConfig
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigDataCollector
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.AdInfoModel
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PollingEndpointModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adlog.Logger
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers

class PollingCollector(adDataForModules: AdDataForModules?,
                       listenerId: String?,
                       limitAdTracking: Boolean,
                       type: AdBreakTracker.AdBreakState)
{
    /**
     * Replaced as a whole by applyConfig; its intervals are read each time a run is scheduled, so
     * an update takes effect from the next scheduling.
     */
    var pollingConfig: ConfigPolling
        private set
    /**
     * Stays null until a config supplies one; a null value makes startPolling log MALFORMED_URL
     * instead of sending.
     */
    private var baseUrl: String? = null
    private var adData: AdDataForModules?
    private var listenerId: String?
    private var limitAdTracking: Boolean = false
    /**
     * Picks which interval drives the schedule; any other state leaves polling unscheduled.
     */
    var type: AdBreakTracker.AdBreakState
        private set

    companion object {
        /**
         * Shared by all instances; serializes the body only when the data format is JSON.
         */
        private val pollingDataAdapter = Moshi.Builder().build().adapter(
            PollingEndpointModel::class.java
        )
        /**
         * Gathers the request on the IO dispatcher and delivers it to blockCallback on the main
         * dispatcher. The callback gets true with headers and body on success, or false with an
         * empty map and empty array if an exception is thrown.
         */
        fun constructHeadersAndBody(
            adData: AdDataForModules?,
            listenerId: String?,
            limitAdTracking: Boolean,
            dataFormat: DataFormatEnum,
            blockCallback: Function3<Boolean, Map<String, String>, ByteArray, Unit>
        ) {
            // A new scope is created per call and is not tied to this object, so stop does not
            // cancel a build already under way.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                try {
                    // Headers and body are built off the launching dispatcher
                    val pair = withContext(Dispatchers.IO) {
                        // Takes the first build version found among the two BuildConfig classes,
                        // else "UNKNOWN".
                        val version =
                            Utils.getBuildVersionName("com.obleno.sdk.BuildConfig") ?: Utils.getBuildVersionName("com.ad.core.BuildConfig") ?: "UNKNOWN"
                        // One timestamp is reused for the header, the body's header fields and the
                        // ad info, so all three match.
                        val tmsSince1970 = System.currentTimeMillis()
                        val gdprConsent = OblenoCoreManager.gdprConsent.rawValue
                        val ccpaConsent = OblenoCoreManager.ccpaConfig.stringValue()
                        val gppConsent = OblenoCoreManager.gppConsent ?: ""
                        // Header values mirror the HeaderFieldsModel below; PROTOBUF selects
                        // application/x-protobuf and any other format application/json.
                        val headers = mapOf(
                            "ListenerID" to (listenerId ?: ""),
                            "LimitAdTracking" to limitAdTracking.toString(),
                            "PlayerID" to (OblenoCoreManager.playerId ?: "UNKNOWN"),
                            "InstallationID" to (ZCManager.installationId ?: ""),
                            "SchemaVersion" to "2",
                            "ClientVersion" to version,
                            "Timestamp" to tmsSince1970.toString(),
                            "GDPRConsentValue" to gdprConsent,
                            "CCPAConsentValue" to ccpaConsent,
                            "GPPConsentValue" to gppConsent,
                            "Content-Type" to if (dataFormat == DataFormatEnum.PROTOBUF) "application/x-protobuf" else "application/json"
                            )
                        // Without an application context the permission string is left null.
                        val permString = if (AdSDK.applicationContext != null) {
                            PermissionsEncoder.getOblenoPermissionsString()
                        } else {
                            null
                        }
                        // The ad info entry is present only when adData has a duration; the
                        // transition activities are null when there is no transition manager.
                        val structure = PollingEndpointModel(
                            HeaderFieldsModel(
                                listenerId ?: "",
                                limitAdTracking,
                                OblenoCoreManager.playerId ?: "UNKNOWN",
                                ZCManager.installationId ?: "",
                                2,
                                version,
                                tmsSince1970,
                                PrivacyRegulationsModel(
                                    gdprConsent,
                                    ccpaConsent,
                                    gppConsent
                                )
                            ),
                            DeviceInfoCollector.instance.getWifiInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.instance.getMicrophoneAuthorization(AdSDK.applicationContext),
                            DeviceInfoCollector.instance.getOutputInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.instance.getBatteryInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.instance.getBluetoothInfo(AdSDK.applicationContext),
                            adData?.duration?.let {
                                // Duration is scaled by 1000 and truncated, so 30.25 becomes
                                // 30250; a missing id becomes "unknown".
                                AdInfoModel(
                                    (it * 1000.0).toLong(),
                                    adData?.id ?: "unknown",
                                    tmsSince1970
                                )
                            },
                            DeviceInfoCollector.instance.getScreenBrightness(AdSDK.applicationContext),
                            DeviceInfoCollector.instance.getUiModeType(AdSDK.applicationContext),
                            DeviceInfoCollector.instance.getAudioSession(AdSDK.applicationContext),
                            DataCollectorManager.transitionManager?.takeActivities(),
                            permString
                        )
                        val body = when(dataFormat){
                            DataFormatEnum.JSON -> pollingDataAdapter.toJson(structure).toByteArray()
                            // A null protoStructure yields an empty array, which is still reported
                            // as success and sent.
                            DataFormatEnum.PROTOBUF -> structure.protoStructure?.toByteArray() ?: "".toByteArray()
                        }
                        Pair(headers, body)
                    }
                    // Runs back on the main dispatcher once withContext returns.
                    blockCallback(true, pair.first, pair.second)
                } catch (e: Exception) {
                    blockCallback(false, emptyMap(), byteArrayOf())
                }
            }

        }
    }

    /**
     * Only a change of value acts: the setter first cancels any pending run, then on true
     * schedules the first poll.
     */
    var isRunning = false
        set(value) {
            if (field == value) {
                return
            }
            field = value

            handler.removeCallbacks(pollRunnable)
            // The first poll waits a full interval; an interval of 2.5 seconds becomes a 2500 ms
            // delay.
            if (field) {
                // A state other than the two handled here schedules nothing, so isRunning can be
                // true with no poll pending.
                when (type) {
                    AdBreakTracker.AdBreakState.INSIDE_AD_BREAK -> {
                        handler.postDelayed(pollRunnable, (pollingConfig.adBreakInterval * 1000.0).toLong())
                    }
                    AdBreakTracker.AdBreakState.OUTSIDE_AD_BREAK -> {
                        handler.postDelayed(pollRunnable, (pollingConfig.uploadInterval * 1000.0).toLong())
                    }
                    else -> {}
                }
            }
        }
    /**
     * Uses the main looper, so scheduling and every run of pollRunnable happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // Polls once, then reschedules itself with the interval of the current state
    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            // The next run is posted right after this call returns, without waiting for the
            // upload, so a slow or failing upload neither delays nor stops the cycle.
            startPolling {  }
            when (type) {
                AdBreakTracker.AdBreakState.INSIDE_AD_BREAK -> {
                    handler.postDelayed(this, (pollingConfig.adBreakInterval * 1000.0).toLong())
                }
                AdBreakTracker.AdBreakState.OUTSIDE_AD_BREAK -> {
                    handler.postDelayed(this, (pollingConfig.uploadInterval * 1000.0).toLong())
                }
                else -> {}
            }
        }
    }

    /**
     * Overwrites both the base URL and the polling settings, so nothing from an earlier config
     * survives.
     */
    private fun applyConfig(config: ConfigDataCollector) {
        Logger.log(LogType.d, "Collector", "polling enabled:${config.enabled}")
        baseUrl = config.baseURL
        pollingConfig = config.endpoints.polling
    }

    private val zcListener = object : ZCManagerListener {
         override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
             // A missing or differently typed module entry falls back to a default
             // ConfigDataCollector rather than keeping the previous settings.
             val config = zcConfig.modules?.get(DataCollectorManager.moduleId) as? ConfigDataCollector
             applyConfig(config?: ConfigDataCollector())
         }
    }

    init {
        adData = adDataForModules
        this.listenerId = listenerId
        this.limitAdTracking = limitAdTracking
        this.type = type
        // Needed before applyConfig because the compiler cannot see the assignment made inside
        // that method; applyConfig then overwrites it.
        pollingConfig = ConfigPolling()

        // zcListener, handler and pollRunnable are already set here, since property initializers
        // and init run in source order.
        val config =  ZCManager.zcConfig.modules[DataCollectorManager.moduleId] as? ConfigDataCollector
        applyConfig(config ?: ConfigDataCollector())

        // Registered after the first applyConfig so later config events replace these settings;
        // stop must be called to unregister it.
        ZCManager.addListener(zcListener)
    }

    /**
     * isRunning keeps its value, so setting it to true again after stop is ignored until it has
     * first been set to false.
     */
    fun stop() {
        ZCManager.removeListener(zcListener)
        handler.removeCallbacks(pollRunnable)
    }

    /**
     * Reads the current base URL and settings. With polling disabled it completes with false and
     * logs nothing, while a null base URL also logs MALFORMED_URL.
     */
    fun startPolling(completionBlock: (Boolean) -> Unit) {
        var baseUrl = this.baseUrl
        if (baseUrl != null && pollingConfig.enabled) {
            DataCollectorManager.analyticsLogStart("polling")
            // Adds a trailing slash when one is missing, so "api" and "api/" both lead to
            // "api/polling"; an empty base URL stays empty, giving "polling".
            baseUrl = if (baseUrl.isNotEmpty() && baseUrl.last() != '/') {
                "$baseUrl/"
            } else {
                baseUrl
            }
            constructHeadersAndBody(
                adData,
                listenerId,
                limitAdTracking,
                pollingConfig.dataFormat
            ) { shouldUpload, headers, body ->

                if (shouldUpload) {
                    // Uses the local baseUrl captured when this call began, not any config value
                    // applied during the build.
                    val task = URLDataTask(
                        baseUrl + "polling",
                        Utils.HttpMethodEnum.POST,
                        headers,
                        body,
                        60000
                    )
                    task.execute { _, resultIO ->
                        when (resultIO) {
                            is ResultIO.Success -> {
                                DataCollectorManager.analyticsLogFinish("polling")
                                completionBlock(true)
                            }
                            else -> {
                                // A failure without an SDKError is logged with a null code.
                                val sdkError = resultIO.failure as? SDKError
                                DataCollectorManager.analyticsLogError(sdkError?.sdkErrorCode, "polling")
                                completionBlock(false)
                            }
                        }
                    }
                } else {
                    // False here means building the request threw, so nothing is sent.
                    DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "polling")
                    completionBlock(false)
                }
            }

        } else {
            if (baseUrl == null) {
                DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "polling")
            }
            completionBlock(false)
        }
    }
}
