/*
 * A singleton keeps a weak Context reference, set by init, and an optional log sink.
 */
package app.logging

import android.content.Context
import app.connectivity.NetworkMonitor
import app.log.logVerbose
import app.logging.api.LogSink
import java.lang.ref.WeakReference

object AppContext {
    var tracker: LogSink? = null
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: WeakReference<Context>
    fun init(context: Context) {
        logVerbose(this, "init")
        this.context = WeakReference(context)
        NetworkMonitor.register(this.context)
    }
}
