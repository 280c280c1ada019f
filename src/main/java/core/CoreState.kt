/*
 * One shared instance answers false both when AppBootstrap has no state and when that state
 * reports it is not initialised.
 */
package core

import app.generated.AppBootstrap

/** Whether the core has been started in this process; CoreActivity restarts the app when not. */
class CoreState private constructor() {

    fun isInitialised(): Boolean = AppBootstrap.state?.isInitialised() == true

    companion object {
        val instance = CoreState()
    }
}
