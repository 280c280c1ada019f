/*
 * Creates a SavedStateBundleHolder from one object that is both the lifecycle owner and the
 * saved-state registry owner.
 */
package app.state

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

fun <T> saveStateHolder(owner: T, key: String): SavedStateBundleHolder where T : LifecycleOwner, T : SavedStateRegistryOwner =
		SavedStateBundleHolder(key, owner, owner)
