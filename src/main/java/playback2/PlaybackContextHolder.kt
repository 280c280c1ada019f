/*
 * Holds only a weak reference to a Context, and contextRef throws if it is read before init.
 */
package playback2

import android.content.Context
import app.log.logVerbose
import java.lang.ref.WeakReference

object PlaybackContextHolder {

    lateinit var contextRef: WeakReference<Context>

    fun init(context: Context) {
        logVerbose("init")
        contextRef = WeakReference(context)
    }

}
