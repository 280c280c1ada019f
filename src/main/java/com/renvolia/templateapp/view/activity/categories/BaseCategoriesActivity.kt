package com.renvolia.templateapp.view.activity.categories

import android.os.Bundle
import app.base.CoreActivity
import app.navigation2.PlayerBarController

/**
 * Base of the screen: it hosts its pages in [playerController], whose root page is shown once the screen
 * is created, and tells the screen to skip its own setup while the app's core is not initialised
 * (CoreActivity restarts the app then).
 */
abstract class BaseCategoriesActivity : CoreActivity() {

    abstract val playerController: PlayerBarController

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!isCoreMissing()) playerController
    }

    protected fun shouldSkipSetup(): Boolean = isCoreMissing()
}
