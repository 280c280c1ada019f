/*
 * Holds a weakly referenced Context, set by init, for analytics code to read later.
 */
package app.analytics3

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object AnalyticsContext {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        this.context = WeakReference(context)
    }

}
