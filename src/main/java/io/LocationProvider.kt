package io

/**
 * Represents the base class for a location provider.
 *
 * @param LPConfig The type of [ProviderConfig] specific to the provider.
 */
abstract class LocationProvider<LPConfig : ProviderConfig> : LocationApi
