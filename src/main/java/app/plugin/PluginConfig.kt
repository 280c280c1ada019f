/*
 * Open, empty class that bounds ConfigurablePlugin's type parameter.
 */
package app.plugin

open class PluginConfig {
}
