package com.renvolia.templateapp.consent.view.activity.privacypolicy

import app.base.CoreActivity

/**
 * Base of the privacy policy screen: it tells the screen to finish its setup early while the
 * app's core is not initialised (CoreActivity restarts the app then).
 */
abstract class BasePrivacyPolicyActivity : CoreActivity() {

    protected fun shouldFinish(): Boolean = isCoreMissing()
}
