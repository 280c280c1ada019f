/*
 * Holds a weak reference to a Context, set by init and read by AppLifecycleManager.getContext.
 */
package app.lifecycle2

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object ApplicationContextHolder {
    lateinit var contextRef: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        contextRef = WeakReference(context)
    }

}
