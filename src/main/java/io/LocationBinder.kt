package io

import android.os.Binder
import app.lifecycle4.FragmentLifecycleListener

/**
 * An abstract [Binder] class representing a location module that receives lifecycle callbacks.
 *
 * @param LMConfig The type of [LocationConfig] used by the module.
 */
abstract class LocationBinder<LMConfig : LocationConfig> : Binder(), FragmentLifecycleListener
