/*
 * Holds one weak reference to a Context, set through initialize or setContextRef; getContextRef
 * throws if called before either, and the referent may already be cleared.
 */
package app.feed

import android.content.Context
import app.log.logVerbose
import java.lang.ref.WeakReference

object AppContext{
    /**
     * This is must be set for this resource
     */
    private lateinit var context: WeakReference<Context>

    /**
     * The context is held only weakly, so this object does not keep it from being garbage
     * collected.
     */
    fun initialize(context: Context) {
        logVerbose(this, "init")
        setContextRef(WeakReference<Context>(context))
    }
    fun setContextRef(contextRef: WeakReference<Context>) {
        context = contextRef
    }

    fun getContextRef(): WeakReference<Context> {
        return context
    }
}
