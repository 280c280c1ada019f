/*
 * Empty open base for the settings type parameter of WearableProvider.
 */
package app.wearable.api

open class ProviderConfig {
}
