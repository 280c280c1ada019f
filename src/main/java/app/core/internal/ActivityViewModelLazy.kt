/*
 * Lazily obtains a view model from the activity's ViewModelStore and keeps it in a field until the
 * activity is destroyed. A read with an empty cache builds the model through a ViewModelLazy,
 * using the given factory and either the supplied extras or the activity's default extras. Every
 * read also registers a lifecycle observer on the activity. On destroy, that observer calls
 * onActivated on the cached model if the activity is being recreated for a configuration change,
 * then unregisters itself and empties the cache, so the next read goes back to the store.
 */
package app.core.internal

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.livedata.BaseViewModel
import kotlin.reflect.KClass

internal class ActivityViewModelLazy<VM : BaseViewModel> (
    private val activity: AppCompatActivity,
    private val viewModelClass: KClass<VM>,
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {

    /**
     * Null until the first read and again after onDestroy; isInitialized reports exactly this.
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
            // Only a configuration-change destroy notifies the model; a finishing activity drops
            // the cache silently.
            if (activity.isChangingConfigurations)
                cachedValue?.onActivated()
            owner.lifecycle.removeObserver(this)
            cachedValue = null
        }

    }

    override val value: VM
        get() {

            // The cache is checked first, so the store and factory are consulted only when it is
            // empty.
            val result = cachedValue ?: ViewModelLazy(
                viewModelClass,
                { activity.viewModelStore },
                factoryProducer,
                { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }).
            value

            cachedValue = result
            // Runs on every read, not just the first; Lifecycle ignores an observer that is
            // already registered.
            activity.lifecycle.addObserver(observer)
            return result

        }

    override fun isInitialized(): Boolean = cachedValue != null

}
