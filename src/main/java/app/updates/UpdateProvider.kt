/*
 * Base for update providers, typed by their config and required to implement PreferenceReader.
 */
package app.updates

abstract class UpdateProvider<UpdaterConfig : BaseUpdaterConfig?> : PreferenceReader
