/*
 * Delegates entirely to AutoMediaLibrary.reset and holds no state.
 */
package cleanup

import app.automedia.AutoMediaLibrary

/**
 * Clears the Android Auto browsing state once the car disconnects.
 */
object DisconnectCleaner {

    fun clean() {
        AutoMediaLibrary.reset()
    }
}
