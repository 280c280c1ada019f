/*
 * Receives a map from each provider to its list of extra parameters.
 */
package app.wearable.api

interface ProvidersListener {
    fun onProvidersUpdated(providers: Map<WearableProvider<*>, List<ExtraParams>>)
}
