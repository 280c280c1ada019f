/*
 * Exposes a readiness flag and registers callbacks that receive a Boolean.
 */
package app.wearable.api

interface AppInitHandler {

    fun whenReady(listener: (Boolean) -> Unit)

    fun isReady(): Boolean

}
