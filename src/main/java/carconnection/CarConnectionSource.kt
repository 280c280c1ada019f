/*
 * Exposes the car connection as LiveData that recomputes its value each time it gains an active
 * observer. It does not watch for changes while it stays active.
 */
package carconnection

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.lifecycle.LiveData

/**
 * How the device is connected to a car's head unit, read when observed: 0 none, 1 the device is
 * the head unit (Android Automotive OS), 2 projected to a head unit (car UI mode).
 */
class CarConnectionSource(context: Context) {
    /**
     * Holds the application context when there is one, so a passed activity is not retained.
     */
    private val appContext = context.applicationContext ?: context

    fun connectionTypes(): LiveData<Int> = object : LiveData<Int>() {
        override fun onActive() {
            value = currentType()
        }
    }

    private fun currentType(): Int {
        // The automotive feature is checked first, so a head unit that is also in car UI mode
        // still reports 1, not 2.
        if (appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) return 1
        val uiModeManager = appContext.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_CAR) 2 else 0
    }
}
