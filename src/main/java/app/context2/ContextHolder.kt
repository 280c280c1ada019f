package app.context2

import android.content.Context
import app.log.logVerbose
import java.lang.ref.WeakReference

/**
 * An object to hold the [Context] of the app for any class in Kotlin
 */
object ContextHolder {

    /**
     * Holds the context weakly, so get() can return null once it is collected; reading before init
     * throws.
     */
    lateinit var contextRef: WeakReference<Context>

    /**
     * Initialize the [Context] for the app to use
     *
     * @param context The [Context] to hold
     */
    fun init(context: Context) {
        logVerbose(this, "init")
        // Calling init again replaces the held reference.
        contextRef = WeakReference(context)
    }

}
