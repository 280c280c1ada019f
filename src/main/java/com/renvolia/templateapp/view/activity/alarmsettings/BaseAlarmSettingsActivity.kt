package com.renvolia.templateapp.view.activity.alarmsettings

import android.os.Bundle
import app.base.CoreActivity
import app.navigation2.PlayerBarController

/**
 * Base of the screen: it hosts its pages in [sheetHost], whose root page is shown once the screen
 * is created, and tells the screen to skip its own setup while the app's core is not initialised
 * (CoreActivity restarts the app then).
 */
abstract class BaseAlarmSettingsActivity : CoreActivity() {

    abstract val sheetHost: PlayerBarController

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!isCoreMissing()) sheetHost
    }

    protected fun shouldAbortCreate(): Boolean = isCoreMissing()
}
