/*
 * Gives implementing types a SessionController through holder.
 */
package app.core.internal

import session.SessionController

interface ValueHolder {
    val holder: SessionController
}
