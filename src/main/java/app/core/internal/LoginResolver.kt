/*
 * Exposes one read-only property; Logger and PlayerConfigProvider are other names for this same
 * interface, not separate types.
 */
package app.core.internal

import session.SessionController

/**
 * Gives LoginManager the session controller that the app's login mode picks.
 */
interface LoginResolver {
    val sessionController: SessionController
}

/** The Application's name for its login resolver. */
typealias Logger = LoginResolver

typealias PlayerConfigProvider = LoginResolver
