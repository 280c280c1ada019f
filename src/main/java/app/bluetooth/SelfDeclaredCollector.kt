/*
 * Sends a self-declared URL string as a POST to the collector's "selfDeclared" endpoint, with the
 * body serialized as JSON or protobuf. The collector keeps a base URL and an endpoint config.
 * startListening sets both, and each config event from ZCManager replaces them; sendWithCallback
 * reads them when it sends. EndpointSender builds the headers and the body from identity and
 * consent values held by OblenoCoreManager and ZCManager. The send path logs start, finish or
 * error to DataCollectorManager analytics and reports success or failure through the caller's
 * callback. Call startListening before sending, because baseUrl starts null.
 */
package app.bluetooth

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
import com.obleno.datacollector.config.ConfigSelfDeclared
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import adlog.Logger

class SelfDeclaredCollector {

    /**
     * While this is null, every send logs MALFORMED_URL and reports false.
     */
    var baseUrl: String? = null
    var config: ConfigSelfDeclared = ConfigSelfDeclared()

    /**
     * If the module entry is missing or is not a ConfigDataCollector, a default
     * ConfigDataCollector is applied, which replaces the previous URL and endpoint settings.
     */
    val listener = object : ZCManagerListener {
        override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
            val moduleConfig = zcConfig.modules[DataCollectorManager.moduleId]
            val configDataCollector = (moduleConfig as? ConfigDataCollector) ?: ConfigDataCollector()
            applyConfig(configDataCollector)
        }
    }

    /**
     * Overwrites both fields together. A config with a null baseURL stops sending until a later
     * config supplies one.
     */
    fun applyConfig(configDataCollector: ConfigDataCollector) {
        Logger.log(LogType.d, "Collector", "self_declared enabled:${configDataCollector.enabled}")
        baseUrl = configDataCollector.baseURL
        config = configDataCollector.endpoints.selfDeclared
    }

    /**
     * The config is applied before the listener is registered, so sends work before the first
     * event arrives.
     */
    fun startListening(configDataCollector: ConfigDataCollector) {
        applyConfig(configDataCollector)
        ZCManager.addListener(listener)
    }

    fun stopListening() {
        ZCManager.removeListener(listener)
    }

    /**
     * This variant discards the success flag.
     */
    fun sendSelfDeclared(selfDeclaredUrlString: String, listenerId: String?, limitTracking: Boolean) {
        sendWithCallback(selfDeclaredUrlString, listenerId, limitTracking) {}
    }

    /**
     * Outcomes: a null URL logs MALFORMED_URL and reports false. A disabled endpoint reports false
     * without any analytics log. A serialization failure logs BAD_DATA_AFTER_SERIALIZATION.
     * Otherwise the HTTP result decides the flag.
     */
    fun sendWithCallback(selfDeclaredUrlString: String, listenerId: String?, limitTracking: Boolean, completionBlock: (Boolean) -> Unit) {
        val url = baseUrl
        if (url != null) {
            if (config.enabled) {
                DataCollectorManager.analyticsLogStart("selfDeclared")
                // The endpoint name is appended directly, so the base URL must end with a slash
                val urlWithSlash = if (url.isNotEmpty() && url.last() != '/') url + "/" else url
                EndpointSender.serializeRequest(
                    listenerId,
                    limitTracking,
                    selfDeclaredUrlString,
                    config.dataFormat
                ) { okData, headers, data ->
                    if (okData) {
                        val urlDataTask = URLDataTask(
                            urlWithSlash + "selfDeclared",
                            Utils.HttpMethodEnum.POST,
                            headers,
                            data,
                            60000
                        )
                        urlDataTask.execute { _, resultIO ->
                            if (resultIO is ResultIO.Success) {
                                DataCollectorManager.analyticsLogFinish("selfDeclared")
                                completionBlock(true)
                            } else {
                                // Failures that are not SDKError are logged with a null code.
                                val code = (resultIO.failure as? SDKError)?.sdkErrorCode
                                DataCollectorManager.analyticsLogError(code, "selfDeclared")
                                completionBlock(false)
                            }
                        }
                    } else {
                        DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "selfDeclared")
                        completionBlock(false)
                    }
                }
            } else {
                completionBlock(false)
            }
        } else {
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "selfDeclared")
            completionBlock(false)
        }
    }

    companion object EndpointSender {
        /**
         * Built once for the companion and reused by every JSON send.
         */
        private val selfDeclaredAdapter: JsonAdapter<SelfDeclaredEndpointModel> =
            Moshi.Builder().build().adapter(SelfDeclaredEndpointModel::class.java)

        fun serializeRequest(
            listenerId: String?,
            limitTracking: Boolean,
            selfDeclaredUrlString: String,
            dataFormat: DataFormatEnum,
            blockCallback: ((ok: Boolean, headers: Map<String, String>, data: ByteArray) -> Unit)
        ) {
            // Any exception while gathering values or serializing calls the callback with ok
            // false, an empty header map and an empty body.
            try {
                // Looks up the version in one BuildConfig class, then the other, then falls back
                // to "UNKNOWN".
                val versionName = Utils.getBuildVersionName("com.obleno.sdk.BuildConfig")
                    ?: Utils.getBuildVersionName("com.ad.core.BuildConfig")
                    ?: "UNKNOWN"
                // The time is read once, so the Timestamp header and the body's timestamp always
                // match.
                val currentTimeMillis = System.currentTimeMillis()
                val gdprRawValue = OblenoCoreManager.gdprConsent.rawValue
                val ccpaStringValue = OblenoCoreManager.ccpaConfig.stringValue()
                val gpp = OblenoCoreManager.gppConsent ?: ""
                val playerId = OblenoCoreManager.playerId ?: "UNKNOWN"
                val uniqueDeviceId = ZCManager.installationId ?: ""
                // The header values repeat the fields of HeaderFieldsModel below, so the same
                // metadata is in both the headers and the body. Only Content-Type depends on
                // dataFormat.
                val headers = mapOf(
                    "ListenerID" to (listenerId ?: ""),
                    "LimitAdTracking" to limitTracking.toString(),
                    "PlayerID" to playerId,
                    "InstallationID" to uniqueDeviceId,
                    "SchemaVersion" to 2.toString(),
                    "ClientVersion" to versionName,
                    "Timestamp" to currentTimeMillis.toString(),
                    "GDPRConsentValue" to gdprRawValue,
                    "CCPAConsentValue" to ccpaStringValue,
                    "GPPConsentValue" to gpp,
                    "Content-Type" to if (dataFormat == DataFormatEnum.PROTOBUF) "application/x-protobuf" else "application/json"
                )
                val data: ByteArray
                val headerFieldModel = HeaderFieldsModel(
                    listenerId ?: "",
                    limitTracking,
                    playerId,
                    uniqueDeviceId,
                    2,
                    versionName,
                    currentTimeMillis,
                    PrivacyRegulationsModel(gdprRawValue, ccpaStringValue, gpp)
                )
                val endpointModel = SelfDeclaredEndpointModel(headerFieldModel, selfDeclaredUrlString)
                data = when (dataFormat) {
                    DataFormatEnum.JSON -> {
                        selfDeclaredAdapter.toJson(endpointModel).toByteArray()
                    }
                    DataFormatEnum.PROTOBUF -> {
                        // If protoStructure is null, the body is an empty byte array while ok is
                        // still reported as true.
                        endpointModel.protoStructure?.toByteArray() ?: "".toByteArray()
                    }
                }
                blockCallback(true, headers, data)
            } catch (e: Exception) {
                blockCallback(false, emptyMap(), ByteArray(0))
            }
        }
    }
}
