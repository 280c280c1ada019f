/*
 * What a provider reports back: its data with extras, incoming responses answered with a Boolean,
 * and each send's failure or success.
 */
package app.wearable.api

interface ProviderCallbacks {

    fun onProviderData(provider: WearableProvider<*>, extras: List<ExtraParams>)

    fun handleResponse(message: MessageInfo, from: RequestEnvelope) : Boolean

    fun onSendFailed(message: MessageInfo)

    fun onSent(message: MessageInfo)
}
