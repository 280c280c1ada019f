/*
 * Service contract: connection and binding checks, and sendRequest, which returns its AdResponse
 * directly. It also covers subscribing or cancelling by request kind, updating data, responding to
 * an envelope and managing providers listeners.
 */
package app.wearable.api

interface ServiceApi {

    fun isConnected(): Boolean

    fun isBound(): Boolean

    fun sendRequest(request: Identifiable, data: String): AdResponse

    fun subscribe(listener: ResponseListener, vararg requests: Identifiable)

    fun updateData(request: Identifiable, data: String)

    fun respond(response: AdResponse, from: RequestEnvelope)

    fun addListener(listener: ProvidersListener)

    fun removeListener(listener: ProvidersListener)

    fun cancel(vararg requests: Identifiable)
}
