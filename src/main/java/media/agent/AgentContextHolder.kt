/*
 * Keeps a weak reference to a Context. init must run before anything reads context, because it is
 * lateinit.
 */
package media.agent

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object AgentContextHolder {

    lateinit var context: WeakReference<Context>

    fun init(context: Context) {
        LogUtils.logVerbose(this, "init")
        this.context = WeakReference(context)
    }
}
