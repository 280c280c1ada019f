package app.context2

import android.content.Context
import app.buildinfo.BuildConfigFields
import app.buildinfo.versionCode
import app.buildinfo.versionName
import app.diagnostics.BuildInfo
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

    /** The held context; null before init or once it has been collected. */
    val context: Context?
        get() = if (::contextRef.isInitialized) contextRef.get() else null

    /** The app's version as its package states it, and the build type of its BuildConfig. */
    fun getBuildInfo(context: Context) = BuildInfo(context.versionName, context.versionCode,
            BuildConfigFields.getStringField(context, "BUILD_TYPE").toString())

    /** The app's own dumpapp commands, served beside the built-in bscinfo. */
    val pluginRegistry = PluginRegistry()

    /** The debug tools' settings: whom the stream test's report is emailed to. */
    private val settings = DebugSettings()

    fun getSettings() = settings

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
