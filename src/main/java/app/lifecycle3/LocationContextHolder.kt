/*
 * Keeps a weak Context reference for LocationProvider, and init must run before any location
 * request, since reading the lateinit field earlier throws.
 */
package app.lifecycle3

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object LocationContextHolder {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        LocationContextHolder.context = WeakReference(context)
    }

}
