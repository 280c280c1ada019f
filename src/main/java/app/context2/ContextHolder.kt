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

    /** Whether the debug menu's passcode was entered; kept for the process only. */
    private var loggedIn = false

    fun isLoggedIn() = loggedIn

    private val changeListeners = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    fun addChangeListener(listener: () -> Unit) = changeListeners.addIfAbsent(listener)

    fun removeChangeListener(listener: () -> Unit) = changeListeners.remove(listener)

    /** Tells the listeners (the debug menu's home screen) that the login state changed. */
    fun notifyChanged() {
        changeListeners.forEach { it() }
    }

}
