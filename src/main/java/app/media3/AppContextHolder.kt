package app.media3

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

/**
 * Holds a WeakReference to a Context.
 * Provides access to context without memory leaks.
 */
object AppContextHolder {
    /**
     * Must be set through init before any read, or access throws; the weak reference may later be
     * empty.
     */
    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        this.context = WeakReference(context)
    }

}
