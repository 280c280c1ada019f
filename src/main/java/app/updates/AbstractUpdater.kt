/*
 * Contract for updaters: configuration, stored-preference access and an asynchronous prompt that
 * reports a Boolean.
 */
package app.updates

abstract class AbstractUpdater<UpdaterConfig : LifecycleRegistration?> {
    abstract fun setConfig(config: UpdaterConfig)
    abstract fun clearPrefs()
    abstract fun <T> getPref(key: String): T?
    abstract fun requestPrompt(onComplete: (Boolean) -> Unit)
}
