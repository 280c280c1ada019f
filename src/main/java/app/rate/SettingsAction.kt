/*
 * Holds what SettingsStore reads: an optional lifecycle host, an optional activity class that
 * limits which activity starts count, and the ordered list of providers to try. The values also go
 * to the LifecycleRegistration constructor, but the overridden getters return this class's own
 * fields. The companion exposes a shared default with nothing set and no providers.
 */
package app.rate

import app.lifecycle4.ActivityHost
import app.updates.LifecycleRegistration
import app.updates.UpdateBehaviour
import app.updates.UpdateProvider

/**
 * Configuration for [SettingsStore]: lifecycle manager, optional target activity, behaviour and
 * the providers that can show the prompt.
 */
class SettingsAction(
    lifecycleManager: ActivityHost?,
    targetActivity: Class<*>?,
    behaviour: UpdateBehaviour?,
    providers: List<UpdateProvider<*>>,
) : LifecycleRegistration(lifecycleManager, targetActivity, behaviour, providers) {
    private var lifecycleManager: ActivityHost? = null
    private val targetActivity: Class<*>?
    private val providers: List<UpdateProvider<*>>
    override fun getLifecycleManager(): ActivityHost? {
        return lifecycleManager
    }

    override fun getBehaviour(): UpdateBehaviour? {
        return null
    }

    override fun getTargetActivity(): Class<*>? {
        return targetActivity
    }

    override fun getProviders(): List<UpdateProvider<*>> {
        return providers
    }

    companion object {
        private var DEFAULT: SettingsAction = SettingsAction(null, null, null, emptyList())
        val default: SettingsAction
            get() = DEFAULT
    }

    init {
        this.lifecycleManager = lifecycleManager
        this.targetActivity = targetActivity
        this.providers = providers
    }
}
