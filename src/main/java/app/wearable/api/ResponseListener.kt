package app.wearable.api

/**
 * shouldAccept filters each response before onStart and onFinish run.
 */
interface ResponseListener {

    fun shouldAccept(message: AdResponse, from: RequestEnvelope) : Boolean

    fun onStart(response: AdResponse)

    fun onFinish(response: AdResponse)


}
