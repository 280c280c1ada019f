/*
 * Wraps a raw text payload as a MessageInfo. The factory turns an AdResponse into JSON text with
 * its status under messageId and its text under data, the shape WearableMessage.parse reads back.
 */
package app.wearable2

import app.wearable.api.AdResponse
import app.wearable.api.MessageInfo
import org.json.JSONObject

class ProviderMessage(private val message: String) : MessageInfo {
    override val text = message

    override fun toString(): String {
        return "ProviderMessage(message: $message)"
    }

    companion object Factory {
        fun fromWearable(wearableMessage : AdResponse) :MessageInfo {
            val json = JSONObject().apply {
                put("messageId", wearableMessage.status)
                put("data",wearableMessage.message)
            }
            return ProviderMessage(json.toString())
        }
    }

}
