/*
 * Uploads a prepared payload to a "dynamic" endpoint and reports the outcome through the
 * callback's completion. It can be passed wherever a (Boolean, headers, body) function is
 * expected, such as the blockCallback of PollingCollector.constructHeadersAndBody.
 */
package app.bluetooth

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.DataCollectorManager

class DynamicUploader(dataCollectorCallback: AdvertisingSettingsCallback): Function3<Boolean, Map<String, String>, ByteArray, Unit> {

    private var dataCollectorCallback: AdvertisingSettingsCallback

    init {
        this.dataCollectorCallback = dataCollectorCallback
    }

    override fun invoke(shouldUpload: Boolean, headers:  Map<String, String>, body: ByteArray) {
        if (shouldUpload == true) {
            // The base URL is read from urlRef at each call, so a change made after construction
            // still applies, and "dynamic" is appended with no separator added.
            val task = URLDataTask(
                dataCollectorCallback.urlRef.element + "dynamic",
                Utils.HttpMethodEnum.POST,
                headers,
                body,
                60000
            )
            task.execute({ _, resultIO ->
                when (resultIO) {
                    is ResultIO.Success -> {
                        DataCollectorManager.analyticsLogFinish("dynamic")
                        dataCollectorCallback.completion(true)
                    }
                    else -> {
                        // A failure that is not an SDKError is logged with a null code.
                        val sdkError = resultIO.failure as? SDKError
                        DataCollectorManager.analyticsLogError(sdkError?.sdkErrorCode, "dynamic")
                        dataCollectorCallback.completion(false)
                    }
                }
            })
        } else {
            // A false flag means the payload could not be built, so no request is made.
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "dynamic")
            dataCollectorCallback.completion(false)
        }
    }
}
