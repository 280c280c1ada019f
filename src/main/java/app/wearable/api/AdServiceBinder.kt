package app.wearable.api

import android.os.Binder

/**
 * Binder that carries both the service API and the provider callbacks for a WearableManager type.
 */
abstract class AdServiceBinder<WConfig : WearableManager> : Binder(), ServiceApi, ProviderCallbacks {
    /** The manager's settings (its providers are attached to it here). */
    abstract fun setConfig(config: WConfig)
}
