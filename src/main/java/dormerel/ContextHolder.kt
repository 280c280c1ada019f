package dormerel

import android.content.Context
import app.log.LogUtils
import java.lang.ref.WeakReference

/**
 * Holds a weak reference to the Android Context for providers that require it.
 */
object ContextHolder {
  /**
   * Reading before attach throws UninitializedPropertyAccessException.
   */
  lateinit var contextRef: WeakReference<Context>


  /**
   * Holds the Context weakly, so a later attach replaces the earlier one.
   */
  fun attach(context: Context) {
    LogUtils.logVerbose(this, "init")
    contextRef = WeakReference(context)
  }
}
