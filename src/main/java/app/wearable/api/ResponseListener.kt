package app.wearable.api

/**
 * shouldAccept is asked about each incoming message; onSendFailed and onSent report how a sent
 * message fared.
 */
interface ResponseListener {

    fun shouldAccept(message: AdResponse, from: RequestEnvelope) : Boolean

    fun onSendFailed(response: AdResponse)

    fun onSent(response: AdResponse)


}
