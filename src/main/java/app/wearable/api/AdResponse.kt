/*
 * Status code plus message, returned by ServiceApi.sendRequest and handed to ResponseListener.
 */
package app.wearable.api

interface AdResponse {

    val status: Int
    val message: String

}
