/*
 * Hilt entry point in the singleton component through which the property delegates fetch
 * ConsentController and StartupPageFlowState.
 */
package app.inject

import app.startup.StartupPageFlowState
import app.startup.consent.ConsentController
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ServiceProvider {
    fun getConsentController(): ConsentController
    fun getStore(): StartupPageFlowState
}
