package app.core.internal

import session.SessionController

/** The session controller that the app's login mode picks; the Application hands it out (as its logger). */
interface PlayerConfigProvider {
    val playerConfig: SessionController
}
