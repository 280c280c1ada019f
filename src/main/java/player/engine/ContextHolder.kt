/*
 * Keeps a context for the whole process behind a weak reference. init or setContextRef must run
 * before getContextRef, or reading the lateinit field throws.
 */
package player.engine

import android.content.Context
import app.log.logVerbose
import java.lang.ref.WeakReference

object ContextHolder {

    private lateinit var context: WeakReference<Context>

    fun getContextRef(): WeakReference<Context> = context
    fun init(context: Context) {
        logVerbose("init")
        setContextRef(WeakReference(context))
    }

    fun setContextRef(contextRef: WeakReference<Context>) {
        this.context = contextRef
    }
}
