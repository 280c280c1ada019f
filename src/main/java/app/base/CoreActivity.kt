/*
 * Base activity that checks on each create and resume whether the core state is initialised and,
 * if not, relaunches the app from its launcher entry in a fresh task. It also forwards activity
 * results, back presses and permission results to the shared lifecycle manager, so every screen
 * built on it reports them. Subclasses decide what counts as missing by overriding
 * isCoreMissing().
 */
package app.base

import analytics.Event
import analytics.EventListener2
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.event.AppMarker
import app.lifecycle2.AppLifecycleManager
import app.log.LogUtils
import core.CoreState

abstract class CoreActivity : AppCompatActivity(), EventListener2, AppMarker {

    /**
     * Set on the first restart attempt, so the checks in onCreate and onResume start at most one
     * relaunch per instance, even when the launch intent is null.
     */
    private var restartRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreMissing()) {
            LogUtils.logInfo(
                    this,
                    "Core initialised == false, app may have been kicked out of memory or cleared down attempting to restart app"
            )
            restartApp()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLifecycleManager.lifecycleManager.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The lifecycle manager is told before super, because super may finish the activity.
        AppLifecycleManager.lifecycleManager.onBackPressed()
        super.onBackPressed()
    }

    override fun onEvent(event: Event) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLifecycleManager.lifecycleManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (isCoreMissing()) {
            LogUtils.logInfo(
                    this,
                    "Core initialised == false, app may have been kicked out of memory or cleared down attempting to restart app"
            )
            restartApp()
        }
    }

    private fun restartApp() {
        if (restartRequested) {
            return
        }
        restartRequested = true

        val launchIntent =
                this.packageManager.getLaunchIntentForPackage(this.application.packageName)
        if (launchIntent == null) {
            return
        }
        // CLEAR_TASK together with NEW_TASK empties the current task, so the launcher activity
        // starts as its only entry.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(launchIntent)
        // Zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Property form of isCoreMissing() that the Kotlin screens read.
     */
    protected val isCoreMissing: Boolean
        /**
         * JvmName is needed because the property's default getter would share its JVM name and
         * signature with the isCoreMissing() function.
         */
        @JvmName("coreMissing") get() = isCoreMissing()

    protected open fun isCoreMissing(): Boolean {
        return !CoreState.instance.isInitialised()
    }
}
