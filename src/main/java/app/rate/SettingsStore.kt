/*
 * Keeps rate-prompt settings in a private SharedPreferences file and runs the prompt through the
 * configured providers. Until init runs, prefs stay null, so clearPrefs does nothing, getPref
 * returns null and no provider is asked. setConfig moves the listener from the old config's host
 * to the new one. requestPrompt checks the don't-show flag and then hands off to promptProvider,
 * which asks providers in list order.
 */
package app.rate

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import app.lifecycle4.FragmentLifecycleListener
import app.log.logError
import app.log.logFatal
import app.log.logInfo
import app.log.logVerbose
import app.updates.AbstractUpdater
import app.updates.PreferenceReader
import app.updates.UpdateProvider

object SettingsStore : AbstractUpdater<SettingsAction>(), FragmentLifecycleListener {
    private var prefs: SharedPreferences? = null
    private var config: SettingsAction = SettingsAction.default
    fun init(context: Context) {
        logVerbose(SettingsStore, "init")
        prefs = context.getSharedPreferences("app_rate_settings", Context.MODE_PRIVATE)
    }

    override fun setConfig(config: SettingsAction) {
        // Removing from the old host before the swap keeps the listener from staying on a host
        // that is no longer configured.
        this.config.getLifecycleManager()?.removeListener(this)
        this.config = config
        this.config.getLifecycleManager()?.addObserver(this)
    }

    override fun onActivityStarted(activity: Activity) {
        if (config.getTargetActivity() != null) {
            if (activity.javaClass == config.getTargetActivity()) {
                config.getBehaviour()
            }
        } else {
            config.getBehaviour()
        }
    }

    override fun clearPrefs() {
        val prefs = this.prefs
        if (prefs != null) {
            val editor = prefs.edit()
            editor.clear()
            editor.apply()
        }
    }

    /**
     * Returns the stored value for [key], or null when it is missing or the prefs can't be read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getPref(key: String): T? {
        var value: Any? = null
        try {
            // getAll returns whatever type was stored, and the unchecked cast below means a
            // mismatched T fails only where the caller uses the value.
            value = prefs?.all?.get(key)
        } catch (e: Exception) {
            logError(SettingsStore, e)
        }
        return value as T?
    }

    /**
     * Starts the rate prompt with the configured providers, trying them in turn.
     * [onComplete] gets true when the prefs say the prompt should not be shown
     * or when a provider reports success.
     */
    override fun requestPrompt(onComplete: (Boolean) -> Unit) {
        // A null prefs counts as allowed to show, because the flag is read only after init has
        // run.
        val dontShow = prefs != null && prefs!!.getBoolean("app_rate_dont_show_again", false)
        if (dontShow) {
            logInfo(
                SettingsStore,
                "Prefs state app should not show prompt, this may because the user has already rated or has requested not to be reminded",
            )
            onComplete(true)
            return
        }
        val availableProviders = config.getProviders()
        if (availableProviders.isEmpty()) {
            logFatal(SettingsStore, "Prompt cannot be started, no providers available")
            return
        }
        promptProvider(onComplete, availableProviders, 0)
    }
    private fun promptProvider(onComplete: (Boolean) -> Unit, providers: List<UpdateProvider<*>>, attemptNumber: Int) {
        // Recursion stops here once every provider has reported false, and onComplete is not
        // called on this path.
        if (attemptNumber >= providers.size) {
            logFatal(SettingsStore, "Prompt cannot be started, ran out of providers")
            return
        }
        val provider: PreferenceReader = providers[attemptNumber]
        prefs?.let {
            provider.read(it) { executed ->
                if (executed) {
                    onComplete(true)
                    return@read
                }
                // For example, with three providers, a false from provider 0 asks provider 1, and
                // a false from provider 1 asks provider 2.
                promptProvider(onComplete, providers, attemptNumber + 1)
            }
        }
    }
}
