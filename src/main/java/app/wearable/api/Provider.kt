/*
 * Provider contract: attach callbacks, submit a message, or dispatch one tied to an envelope.
 */
package app.wearable.api

interface Provider {

    fun attach(callbacks: ProviderCallbacks)

    fun submit(request: MessageInfo)

    fun dispatch(message: MessageInfo, from: RequestEnvelope)


}
