/*
 * Keeps a weak reference to the Context given to init. Reading context before init throws, and the
 * referenced Context may later be cleared.
 */
package app.context

import android.content.Context
import com.renvolia.framework.test.ui.automation.BuildConfig
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import logging.AppLogger

/**
 * Holder for [Context]
 */
object ContextHolder {

    lateinit var context: WeakReference<Context>

    val isTesting: AtomicBoolean
        get() = BuildConfig.IS_TESTING

    fun init(context: Context) {
        AppLogger.debug("init")
        ContextHolder.context = WeakReference(context)
    }

}
