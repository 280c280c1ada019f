/*
 * Keeps one app-wide weak reference to a Context, set by init.
 */
package ads.playback

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object WeakContextHolder {
    /**
     * Reading this before init throws UninitializedPropertyAccessException, and get() returns null
     * once the Context is collected.
     */
    lateinit var contextRef: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        this.contextRef = WeakReference(context)
    }
}
