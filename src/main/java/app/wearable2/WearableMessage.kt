/*
 * Holds a status id and a data text as an AdResponse, and rebuilds one from the JSON that
 * ProviderMessage.fromWearable produces by reading messageId and data.
 */
package app.wearable2

import app.logging.AppContext
import app.wearable.api.AdResponse
import app.wearable.api.MessageInfo
import org.json.JSONObject

class WearableMessage(private val messageId : Int, private val data :  String) : AdResponse {

    override val status: Int
        get() = messageId

    override val message: String
        get() = data

    companion object MessageParser {
        fun parse(providerMessage: MessageInfo) : WearableMessage? {
            try {
                val text = providerMessage.text
                val jsonObject = JSONObject(text)
                val messageId = jsonObject.getInt("messageId")
                val data = jsonObject.getString("data")
                return WearableMessage(messageId,data)
            } catch (e: Exception) {
                AppContext.tracker?.logWtfWithCause(WearableMessage::class.java.simpleName, e, "Error parsing message from wearable")
                return null
            }
        }
    }

}
