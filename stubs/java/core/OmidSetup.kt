// Stand-in for the parts of the IAB Open Measurement (OMID) SDK that its activation
// (startup/SdkInitializer) sets up with the application context: its context registry, app-state
// tracker and ads manager. Nothing is observed and no measurement is sent.
package core

import android.content.Context

object ContextRegistry {
    @JvmStatic fun getInstance() = this
    fun init(context: Context) {}
}

object ContextTracker {
    @JvmStatic fun getInstance() = this
    fun init(context: Context) {}
}

object FBAdsManager {
    @JvmStatic fun getInstance() = this
    fun init(context: Context) {}
}
