package config2

import android.os.Binder

/**
 * Base binder for bound / local service
 */
abstract class ConfigBinder<WConfig : Config> : Binder() {
    /** Whether the bound service is doing work now. */
    abstract fun isActive(): Boolean
}
