/*
 * Supplies the Hilt hooks for subclasses. Both componentManager and generatedComponent go through
 * one ActivityComponentManager that is created lazily, so they always share a component, and the
 * default view-model factory is wrapped by Hilt's activity factory. The concrete screen must
 * provide playerController. shouldSkipSetup simply returns isCoreMissing and adds no check of its
 * own.
 */
package com.renvolia.templateapp.view.activity.categories

import androidx.lifecycle.ViewModelProvider
import app.navigation2.PlayerBarController
import app.shell.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the screen (its pages are Hilt fragments and its view models Hilt view models):
 * the activity component and the Hilt view-model factory. It hosts its pages in [playerController],
 * whose root page is shown once the screen is created (BaseActivity), and tells the screen to skip
 * its own setup while the app's core is not initialised (CoreActivity restarts the app then). The
 * screen has no @Inject members, so there is nothing to inject.
 */
abstract class BaseCategoriesActivity : BaseActivity(), GeneratedComponentManagerHolder {

    abstract override val playerController: PlayerBarController

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    protected fun shouldSkipSetup(): Boolean = isCoreMissing()
}
