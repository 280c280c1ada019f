/*
 * Returns the StartupPageFlowState object itself, so every caller shares one store instance.
 */
package app.locator

import app.startup.StartupPageFlowState

object ResourceLocator {
    fun getStore(): StartupPageFlowState = StartupPageFlowState
}
