/*
 * Supplies the application's error reporter and logger, and takes the startup package id from
 * stored preferences when one is saved, otherwise from the base class.
 */
package com.renvolia.u105

import app.core.internal.ErrorReporter
import app.core.internal.Logger
import app.di.AdSourceProvider
import app.di.BaseApplication
import app.di.PlayerSourceFactory
import app.generated.AppBootstrap

class Application : BaseApplication() {
    override val errorReporter: ErrorReporter
        get() = AdSourceProvider

    override val logger: Logger
        get() = PlayerSourceFactory

    override fun getStartupPackageId(): String {
        // A null bootstrap state, missing preferences or no stored value all lead to the base
        // class value.
        val appState = AppBootstrap.state
        return appState?.preferences?.getString("StartupPackageId", null)
            ?: super.getStartupPackageId()
    }
}
