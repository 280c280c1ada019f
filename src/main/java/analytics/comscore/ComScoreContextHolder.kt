/*
 * Keeps a weakly held Android Context for the ComScore tracker; initialize must run before
 * anything reads context.
 */
package analytics.comscore

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

object ComScoreContextHolder {

    internal lateinit var context : WeakReference<Context>

    fun initialize(context : Context) {
        LogUtils.logVerbose(this, "init")
        this.context = WeakReference(context)
    }

}
