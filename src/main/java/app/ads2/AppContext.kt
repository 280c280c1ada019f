/*
 * Holds the context weakly. init must run before getContext, which returns null once the context
 * is collected.
 */
package app.ads2

import android.content.Context
import app.log.logVerbose
import java.lang.ref.WeakReference

object AppContext {

    private lateinit var context: WeakReference<Context>

    fun getContext(): Context? = context.get()

    fun init(context: Context) {
        logVerbose(this, "init")
        this.context = WeakReference(context)
    }

}
