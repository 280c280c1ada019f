/*
 * Returns the CMPRepo singleton typed as ConsentController, so callers need only that type.
 */
package app.locator

import app.cmp.CMPRepo
import app.startup.consent.ConsentController

object ConfigLocator {
    fun getProvider(): ConsentController = CMPRepo
}
