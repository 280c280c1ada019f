/*
 * Sets up process-wide state before any screen starts and owns the Hilt singleton component.
 * Subclasses supply the error reporter and logger. onCreate hands the reporter on, then starts the
 * bootstrap, favourites and the debug command in a fixed order.
 */
package app.di

import app.core.internal.ErrorReporter
import app.core.internal.Logger
import app.core.internal.StationManager
import app.context2.ContextHolder
import app.core3.ProcessLifecycleApp
import app.dump.DumpAppCommand
import app.favourites.FavouritesStore
import app.generated.AppBootstrap
import app.logging.AppContext
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import logging.AppLogger

/**
 * The app's Application base: process lifecycle wiring from ProcessLifecycleApp, and the Hilt
 * singleton component that the Hilt_* activities and fragments reach through getApplication().
 */
abstract class BaseApplication : ProcessLifecycleApp(), GeneratedComponentManager<Any> {

    abstract val errorReporter: ErrorReporter

    abstract val logger: Logger

    /**
     * Hilt's manager builds the SingletonC on the first generatedComponent() call and returns that
     * same instance on every later call.
     */
    private val componentManager = ApplicationComponentManager { BaseApplication_HiltComponents.SingletonC() }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Logs go to the app's logger from the start, the stations' streams to the app's advert
     * sources; the bootstrap keeps the process's start state,
     * which the launcher then starts; the favourite tracks are read back from their file; the
     * app's dumpapp command (ta) is registered for debug builds' dumpapp.
     */
    override fun onCreate() {
        super.onCreate()
        AppContext.tracker = AppLogger
        // The subclass's errorReporter is read here during onCreate, so its value must not depend
        // on anything set up later.
        StationManager.adSourceApi = errorReporter
        AppBootstrap.init(this)
        FavouritesStore.loadFavourites()
        ContextHolder.pluginRegistry.plugins.add(DumpAppCommand())
    }

    /**
     * The package id the startup feed is requested for: the app's own package.
     */
    open fun getStartupPackageId(): String = packageName
}
