package app.lifecycle2

import android.content.Context
import androidauto.ConnectionMonitor

class AppLifecycleState {
    /**
     * Set by onBackPressed and cleared each time an activity is created, so only a back press
     * after the newest creation counts.
     */
    private var backPressed: Boolean = false
    private var createdCount: Int = 0
    private var startedCount: Int = 0
    private var foreground: Boolean = false

    // Called when an activity is created: counts it and clears the back-press flag
    fun onActivityCreated() {
        createdCount++
        backPressed = false
    }

    // Called when an activity is destroyed
    fun onActivityDestroyed() {
        // Floors at zero, so an unmatched destroy cannot drive the count negative.
        if (createdCount > 0) createdCount--
    }

    fun onActivityStarted() {
        startedCount++
    }

    // Called when an activity is stopped
    fun onActivityStopped() {
        // Floors at zero; nothing here reads this count, foreground is set separately through
        // setForeground.
        if (startedCount > 0)
            startedCount--
    }

    fun shouldClearData(context: Context): Boolean {
        // True only with no live activity and ConnectionMonitor reporting no connection for this
        // context.
        return createdCount == 0 && !ConnectionMonitor.isConnected(context)
    }

    fun shouldCloseApp(): Boolean {
        return createdCount == 0 && backPressed
    }

    fun isRunning(): Boolean = createdCount > 0

    fun isInBackground(): Boolean {
        return !foreground
    }

    fun isForeground(): Boolean {
        return foreground
    }

    fun onBackPressed() {
        backPressed = true
    }

    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
    }
}
