/*
 * Empty abstract base with a type parameter bounded by PluginConfig.
 */
package app.plugin

abstract class ConfigurablePlugin<PConfig: PluginConfig> {
}
