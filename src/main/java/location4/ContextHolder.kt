/*
 * Keeps the Context passed to init behind a weak reference, so readers may get null.
 */
package location4

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

internal object ContextHolder
{
	lateinit var context: WeakReference<Context>

	fun init(context: Context)
	{
		LogUtils.logVerbose(this, "init")
		this.context = WeakReference(context)
	}
}
