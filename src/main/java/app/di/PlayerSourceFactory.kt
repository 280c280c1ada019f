/*
 * Supplies the session controller from the build's LOGIN_MODE; one login mode gets
 * DisabledLoginHandler and every other mode gets DisabledStartupHandler, re-evaluated on each
 * access.
 */
package app.di

import app.core.internal.PlayerConfigProvider
import app.login3.DisabledLoginHandler
import app.startup2.DisabledStartupHandler
import unnamed.LoginMode
import session.SessionController

object PlayerSourceFactory: PlayerConfigProvider {
    override val sessionController: SessionController
        get() = if (LOGIN_MODE == LoginMode.LOGIN_PRISA_PROSER) {
            DisabledLoginHandler
        } else {
            DisabledStartupHandler
        }
}
