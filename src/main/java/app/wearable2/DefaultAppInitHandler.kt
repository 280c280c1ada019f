/*
 * Reports the app as never ready, and answers every readiness wait at once with false.
 */
package app.wearable2

import app.wearable.api.AppInitHandler

class DefaultAppInitHandler :AppInitHandler {

    override fun isReady(): Boolean {
        return false
    }

    override fun whenReady(initialisationComplete: (Boolean) -> Unit) {
        initialisationComplete(false)
    }

}
