/*
 * Supplies the Hilt hooks that subclasses rely on and routes back presses through the page
 * container. The component manager is made lazily on first use and shared by componentManager and
 * generatedComponent, so both always see one component, and the view-model factory wraps the
 * default one through Hilt. hostDelegate is answered with sheetHost, while back presses go to
 * sheetContainer, and the two may be distinct controllers.
 */
package com.renvolia.templateapp.view.activity.alarmsettings

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.navigation2.PlayerBarController
import app.shell.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the screen (its pages are Hilt fragments and its view models Hilt view models):
 * the activity component and the Hilt view-model factory. It hosts its pages in [sheetHost],
 * whose root page is shown once the screen is created, lets [sheetContainer] take a back press
 * first (the screen closes once it has no page to go back to), and tells the screen to skip its
 * own setup while the app's core is not initialised (CoreActivity restarts the app then). The
 * screen has no @Inject members, so there is nothing to inject.
 */
abstract class BaseAlarmSettingsActivity : BaseActivity(), GeneratedComponentManagerHolder {

    abstract val sheetHost: PlayerBarController

    abstract val sheetContainer: PlayerBarController

    override val hostDelegate: Any?
        get() = sheetHost

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun registerBackHandler() {
        // Registered with the activity as lifecycle owner, so the callback is removed with that
        // lifecycle, and it is enabled from the start.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!sheetContainer.popBack()) finish()
            }
        })
    }

    protected fun shouldAbortCreate(): Boolean = isCoreMissing()
}
