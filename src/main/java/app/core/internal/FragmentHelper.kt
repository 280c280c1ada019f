package app.core.internal

import androidx.lifecycle.ViewModelStoreOwner

private fun resolveValue(value: Lazy<out ViewModelStoreOwner>): ViewModelStoreOwner = value.value

/**
 * Reading the lazy forces the owner to be created.
 */
internal fun Lazy<out ViewModelStoreOwner>.getViewModelStore(): ViewModelStoreOwner = resolveValue(this)

/** Resolves the lazy view-model store owner of a fragment's view-model delegate. */
object FragmentHelper {
    fun storeOwner(owner: Lazy<out ViewModelStoreOwner>): ViewModelStoreOwner = owner.getViewModelStore()
}
