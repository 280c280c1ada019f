/*
 * Narrows the generated Hilt base to this screen: the concrete activity must supply
 * playerController, and shouldSkipSetup reads the isCoreMissing property inherited from that base.
 */
package com.renvolia.templateapp.view.activity.defaultstationselection

import app.navigation2.PlayerBarController

/**
 * Base of the screen, on its Hilt base (activity component, Hilt view-model factory, injection
 * through DefaultStationSelectionInjector): it hosts its pages in [playerController], whose root
 * page is shown once the screen is created (BaseActivity), and tells the screen to skip its own
 * setup while the app's core is not initialised (CoreActivity restarts the app then).
 */
abstract class BaseDefaultStationSelectionActivity : Hilt_DefaultStationSelectionActivity() {

    abstract override val playerController: PlayerBarController

    protected fun shouldSkipSetup(): Boolean = isCoreMissing
}
