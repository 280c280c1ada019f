package app.startup

import app.cast2.InitStatusListener

/** The app start: see app.generated.AppBootstrap.AppState.startSdk. */
object StartupHelper {
    /** Told how the start ended, with the core's init status (already initialised, initialised, an error). */
    interface StartupCallback : InitStatusListener
}
