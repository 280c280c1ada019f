/*
 * Supplies a screen activity with its own Hilt activity component and routes its default
 * view-model factory through Hilt, so Hilt view models resolve against that component.
 */
package com.renvolia.templateapp.consent.view.activity.privacypolicy

import androidx.lifecycle.ViewModelProvider
import app.base.CoreActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the privacy policy screen (its consent pages are Hilt fragments and its view
 * models Hilt view models): the activity component and the Hilt view-model factory. It tells the
 * screen to finish its setup early while the app's core is not initialised (CoreActivity
 * restarts the app then). The screen has no @Inject members, so there is nothing to inject.
 */
abstract class BasePrivacyPolicyActivity : CoreActivity(), GeneratedComponentManagerHolder {

    /**
     * Created on first use and then reused, so componentManager and generatedComponent always
     * return the same manager.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt wraps the superclass factory, so view models it does not provide still come from the
     * default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    protected fun shouldFinish(): Boolean = isCoreMissing()
}
