/*
 * Uploads a profile of consent values, app details and device details to a configured endpoint.
 * start applies a ConfigDataCollector and subscribes to ZCManager, so each later config event
 * replaces the base URL and profile settings; stop unsubscribes and resets both.
 * sendProfileWithCallback checks the URL and the enabled flag and fetches the advertising
 * settings. It then has constructHeadersAndBody build headers and a JSON or protobuf body on a
 * background dispatcher, and POSTs that body to the base URL plus "profile". Each branch ends by
 * calling the completion block with true or false and logs a start, finish or error through
 * DataCollectorManager.
 */
package app.bluetooth

import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.LogType
import com.obleno.core.OblenoCoreManager
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.ZCManager
import com.obleno.core.zc.ZCManagerListener
import com.obleno.core.zc.model.ZCConfig
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigDataCollector
import com.obleno.datacollector.config.ConfigProfile
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.obleno.datacollector.internal.model.ProfileEndpointModel
import android.os.Build
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adlog.Logger

class ProfileCollector {

    /**
     * Holds a default ConfigProfile until a config is applied, and stop resets it to a fresh
     * default.
     */
    private var profileConfig: ConfigProfile = ConfigProfile()
    /**
     * Null until a config is applied, and again after stop; while it is null,
     * sendProfileWithCallback logs MALFORMED_URL and reports false.
     */
    private var baseURL: String? = null
    private val zcListener = object : ZCManagerListener {

        override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
            // If the event has no entry for the data-collector module id, or the entry is not a
            // ConfigDataCollector, a default ConfigDataCollector is applied, overwriting the
            // previous values with its defaults.
            val dataCollectorConfig = zcConfig.modules[DataCollectorManager.moduleId] as? ConfigDataCollector ?: ConfigDataCollector()
            applyConfig(dataCollectorConfig)
        }
    }

    /**
     * Called from start and from every ZC event; the log line reports config.enabled, while
     * sending checks endpoints.profile.enabled instead.
     */
    fun applyConfig(config: ConfigDataCollector) {
        Logger.instance.log(LogType.d, "Collector", "profile enabled:" + config.enabled)
        baseURL = config.baseURL
        profileConfig = config.endpoints.profile
    }

    /**
     * Once the listener is removed, no further ZC events reapply config, so baseURL stays null
     * until start is called again.
     */
    fun stop() {
        ZCManager.removeListener(listener = zcListener)
        baseURL = null
        profileConfig = ConfigProfile()
    }

    fun getProfile(): ConfigProfile {
        return profileConfig
    }

    /**
     * Applies the given config at once, then listens for later ZC events that overwrite it.
     */
    fun start(config: ConfigDataCollector) {
        applyConfig(config)
        ZCManager.addListener(zcListener)
    }

    /**
     * Fire-and-forget form; the outcome is discarded.
     */
    fun sendProfile() {
        sendProfileWithCallback {}
    }

    fun sendProfileWithCallback(completionBlock: (Boolean) -> Unit) {
        baseURL?.let { base ->
            if (profileConfig.enabled) {
                DataCollectorManager.analyticsLogStart("profile")
                // A base such as "x/api" becomes "x/api/", so the request targets "x/api/profile";
                // a base that already ends in '/' is kept, and an empty base is also kept, giving
                // just "profile".
                val updatedBase = if (base.isNotEmpty() && base.last() != '/') "$base/" else base
                // profileConfig is read again inside this callback, so a config event that arrives
                // in between can change the data format used after the enabled check passed.
                AdvertisementSettings.getAdvertisingSettings { ifa, limitedAdvertising ->
                    constructHeadersAndBody(
                        ifa,
                        limitedAdvertising,
                        profileConfig.dataFormat
                    ) { success, headers, body ->
                        body.run {
                            // success is false only when building the headers or body threw; in
                            // that case the headers and body are empty.
                            if (success) {
                                // Send the request to the updatedBase endpoint
                                URLDataTask(updatedBase + "profile", Utils.HttpMethodEnum.POST, headers, body, 60000).execute { data, error ->
                                    when (error) {
                                        is ResultIO.Success -> {
                                            DataCollectorManager.analyticsLogFinish("profile")
                                            completionBlock(true)
                                        }

                                        else -> {
                                            // When the failure is not an SDKError, the error is
                                            // logged with a null code.
                                            val err = error.failure as? SDKError
                                            DataCollectorManager.analyticsLogError(
                                                err?.sdkErrorCode,
                                                "profile"
                                            )
                                            completionBlock(false)
                                        }
                                    }
                                }
                            } else {
                                DataCollectorManager.analyticsLogError(
                                    SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION,
                                    "profile"
                                )
                                completionBlock(false)
                            }
                        }
                    }
                }
            } else {
                completionBlock(false)
            }
        } ?: run {
            DataCollectorManager.analyticsLogError(
                SDKError.SDKErrorCode.MALFORMED_URL,
                "profile"
            )
            completionBlock(false)
        }
    }


    companion object {
        /**
         * Built once for the companion object and reused for every JSON serialization.
         */
        private val profileAdapter: JsonAdapter<ProfileEndpointModel> = Moshi.Builder().build().adapter(
            ProfileEndpointModel::class.java)

        /**
         * Gathers the headers and body on Dispatchers.Default and hands them to blockCallback on
         * the main dispatcher. Any Exception while gathering yields false with an empty map and an
         * empty byte array.
         */
        fun constructHeadersAndBody(
            ifa: String?,
            limitedAdvertising: Boolean,
            dataFormatEnum: DataFormatEnum,
            blockCallback: (Boolean, Map<String, String>, ByteArray) -> Unit
        ) {
            // A new scope is made on each call and no reference to it is kept, so nothing can
            // cancel this work from outside; the callback, and with it the upload's start, runs on
            // the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Preparar dados fora da thread principal
                    val (headers, body) = withContext(Dispatchers.Default) {
                        // Tries the first BuildConfig class name, then the second, and falls back
                        // to "UNKNOWN" when neither yields a version name.
                        val clientVersion = Utils.getBuildVersionName("com.obleno.sdk.BuildConfig")
                            ?: Utils.getBuildVersionName("com.ad.core.BuildConfig")
                            ?: "UNKNOWN"
                        // Read once, so the Timestamp header and the body's timestamp carry the
                        // same value.
                        val timestamp = System.currentTimeMillis()
                        val gdpr: String = OblenoCoreManager.gdprConsent.rawValue
                        val ccpa: String = OblenoCoreManager.ccpaConfig.stringValue()
                        // A missing GPP string becomes an empty string, which keeps the header map
                        // free of nulls.
                        val gpp: String = OblenoCoreManager.gppConsent ?: ""
                        val schemaVersion = 2
                        val app = AdSDK.applicationContext
                        // Null when no application context is set; otherwise the version name and
                        // code joined by a colon, for example "2.1:45".
                        val sdkInfo = (app?.let {
                            "${Utils.getPackageVersionName(it)}:${Utils.getPackageVersionCode(it)}"
                        })
                        
                        // Missing values fall back as in the body below: the listener and
                        // installation IDs become empty, and the player ID becomes "UNKNOWN".
                        // Content-Type is protobuf only for PROTOBUF and JSON otherwise.
                        val headers = mapOf(
                            "ListenerID" to (ifa ?: ""),
                            "LimitAdTracking" to limitedAdvertising.toString(),
                            "PlayerID" to (OblenoCoreManager.playerId ?: "UNKNOWN"),
                            "InstallationID" to (ZCManager.installationId ?: ""),
                            "SchemaVersion" to schemaVersion.toString(),
                            "ClientVersion" to clientVersion,
                            "Timestamp" to timestamp.toString(),
                            "GDPRConsentValue" to gdpr,
                            "CCPAConsentValue" to ccpa,
                            "GPPConsentValue" to gpp,
                            "Content-Type" to if (dataFormatEnum == DataFormatEnum.PROTOBUF) "application/x-protobuf" else "application/json"
                        )

                        // Repeats the header values inside HeaderFieldsModel and adds the package
                        // name, sdkInfo, DeviceInfoCollector readings and Build fields; two
                        // positions are passed as null.
                        val profileModel = ProfileEndpointModel(
                            HeaderFieldsModel(
                                ifa ?: "",
                                limitedAdvertising,
                                OblenoCoreManager.playerId ?: "UNKNOWN",
                                ZCManager.installationId ?: "",
                                schemaVersion,
                                clientVersion,
                                timestamp,
                                PrivacyRegulationsModel(
                                    gdpr,
                                    ccpa,
                                    gpp
                                )
                            ),
                            AdSDK.applicationContext?.packageName,
                            sdkInfo,
                            null,
                            DeviceInfoCollector.getStorageInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.getBatteryInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.getBluetoothInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.getWifiInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.getCarrierInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.getLocaleInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.getScreenBrightness(AdSDK.applicationContext),
                            Build.DEVICE,
                            DeviceInfoCollector.getOutputInfo(AdSDK.applicationContext),
                            DeviceInfoCollector.getMicrophoneAuthorization(AdSDK.applicationContext),
                            Build.MODEL,
                            Build.MANUFACTURER,
                            Build.BOARD,
                            Build.BRAND,
                            Build.PRODUCT,
                            Build.VERSION.RELEASE,
                            DeviceInfoCollector.getSensors(AdSDK.applicationContext),
                            null
                        )
                        
                        // The when covers both formats; a null protoStructure falls back to a
                        // literal byte array instead of throwing, so success is still reported.
                        val body = when (dataFormatEnum) {
                            DataFormatEnum.JSON -> profileAdapter.toJson(profileModel).toByteArray(Charsets.UTF_8)
                            DataFormatEnum.PROTOBUF -> {
                                profileModel.protoStructure?.toByteArray() ?: "".toByteArray(Charsets.UTF_8)
                            }
                        }


                        // Destructured above into headers and body once the background block
                        // returns.
                        Pair(headers, body)
                    }

                    // Retornar resultado na thread principal
                    blockCallback(
                        true,
                        headers,
                        body
                    )
                } catch (e: Exception) {
                    // Reached for any Exception from the background block; sendProfileWithCallback
                    // then logs BAD_DATA_AFTER_SERIALIZATION and reports false.
                    blockCallback(
                        false,
                        emptyMap(),
                        ByteArray(0)
                    )
                }
            }
        }
    }
}
