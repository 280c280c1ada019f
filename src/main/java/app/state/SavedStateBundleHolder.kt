/*
 * Keeps one Bundle for a key across recreation. On construction it takes the restored Bundle for
 * the key, or a new empty one if there is none, and registers itself to hand back that same Bundle
 * when state is saved. On destroy it stops observing and unregisters, so a later holder can
 * register the key again.
 */
package app.state

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateBundleHolder(
		private val key: String,
		lifecycleOwner: LifecycleOwner,
		private val savedStateRegistryOwner: SavedStateRegistryOwner
) : LifecycleEventObserver, SavedStateRegistry.SavedStateProvider {

	// true when no state was restored for the key
	val isFresh: Boolean

	val savedState: Bundle

	init {
		lifecycleOwner.lifecycle.addObserver(this)
		val registry = savedStateRegistryOwner.savedStateRegistry
		val savedBundle = registry.consumeRestoredStateForKey(key)
		isFresh = savedBundle == null
		savedState = savedBundle ?: Bundle()
		registry.registerSavedStateProvider(key, this)
	}

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		when (event) {
			Lifecycle.Event.ON_DESTROY -> {
				source.lifecycle.removeObserver(this)
				savedStateRegistryOwner.savedStateRegistry.unregisterSavedStateProvider(key)
			}
			else -> return
		}
	}

	/**
	 * Returns the live Bundle, so anything callers have written into savedState is included in the
	 * save.
	 */
	override fun saveState(): Bundle {
		return savedState
	}
}
