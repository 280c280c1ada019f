/*
 * Keeps a weak reference to the Context given to init. Reading contextRef before init throws
 * UninitializedPropertyAccessException, and the referenced context can be collected once nothing
 * else holds it.
 */
package app.playback

import android.content.Context
import app.log.logVerbose
import java.lang.ref.WeakReference

object ContextHolder {

    lateinit var contextRef: WeakReference<Context>

    fun init(context: Context) {
        logVerbose(this, "init")
        contextRef = WeakReference(context)
    }
}
