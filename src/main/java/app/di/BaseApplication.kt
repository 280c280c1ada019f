package app.di

import app.core.internal.AdSourceApi as ErrorReporter
import app.core.internal.PlayerConfigProvider as Logger
import app.core3.ProcessLifecycleApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application base: process lifecycle wiring from ProcessLifecycleApp, and the Hilt
 * singleton component that the Hilt_* activities and fragments reach through getApplication().
 */
abstract class BaseApplication : ProcessLifecycleApp(), GeneratedComponentManager<Any> {

    abstract val errorReporter: ErrorReporter

    abstract val logger: Logger

    private val componentManager = ApplicationComponentManager { BaseApplication_HiltComponents.SingletonC() }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The package id the startup feed is requested for: the app's own package.
     */
    open fun getStartupPackageId(): String = packageName
}
