/*
 * Abstract Provider typed by its ProviderConfig subclass; it adds no members of its own.
 */
package app.wearable.api

abstract class WearableProvider<WPConfig: ProviderConfig> : Provider {

}
