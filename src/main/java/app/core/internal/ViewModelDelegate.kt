/*
 * Lazily fetches a fragment's view model from the store given by storeProducer, using the given
 * factory and extras, and caches it for the life of the fragment's view. A read with an empty
 * cache creates the model through createViewModelLazy. Every read registers an observer on the
 * view lifecycle. Reading value before the view exists throws, because viewLifecycleOwner throws
 * then. When the view lifecycle is destroyed while fragment.view is still set, the observer calls
 * onActivated, unregisters and clears the cache; otherwise it keeps both.
 */
package app.core.internal

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.livedata.BaseViewModel
import kotlin.reflect.KClass

/**
 * @param fragment The [Fragment] which owns this viewModel.
 * @param viewModelClass The class of viewModel to delegate.
 * @param storeProducer returns owner's [ViewModelStore]
 * @param factoryProducer returns [ViewModelProvider.Factory] to create viewModel with
 * @param extrasProducer returns [CreationExtras] to create viewModel with
 */
class ViewModelDelegate<VM : BaseViewModel> internal constructor(
    private val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras
) : Lazy<VM> {

    /**
     * Null until the first read and again after a view destroy that found a view.
     */
    private var cachedValue: VM? = null

    private val observer = object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // With no view at this point, the observer stays registered and the cached model is
            // kept for the next read.
            if (fragment.view != null) {
                cachedValue?.onActivated()
                owner.lifecycle.removeObserver(this)
                cachedValue = null
            }
        }

    }

    override val value: VM
        get() {
            // The producers are invoked only when the cache is empty, and ViewModelStore returns
            // the same instance while the store lives.
            val result = cachedValue ?:
            fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer).value
            cachedValue = result
            // Registers on every read; the lifecycle ignores duplicates, and a new view lifecycle
            // gets its own registration on the next read.
            fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
            return result
        }

    override fun isInitialized(): Boolean = cachedValue != null
}
