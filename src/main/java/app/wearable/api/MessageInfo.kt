/*
 * Text-carrying message passed to providers and to their callbacks.
 */
package app.wearable.api

interface MessageInfo {

    val text: String

}
