/*
 * Keeps a weak Context reference for the Adobe tracker, and init must run before
 * AdobeTracker.setConfig.
 */
package app.adobe

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object AdobeContextHolder {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        this.context = WeakReference(context)
    }

}
