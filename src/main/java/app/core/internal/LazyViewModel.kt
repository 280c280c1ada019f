/*
 * Lazily creates a child view model inside the parent view model's own store and ties its lifetime
 * to the parent through a ViewModelListener. The first read takes the parent's factory activity,
 * or else the current base activity. It builds the model with that activity's default factory and
 * extras and stores the activity weakly on the model. The parent's onActivated and onCleared are
 * passed on to the child, and clearing also empties the parent's store.
 */
package app.core.internal

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import app.lifecycle2.AppLifecycleManager
import app.livedata.BaseViewModel
import app.livedata.ViewModelListener
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

internal class LazyViewModel<VM : BaseViewModel> (
    private val parentViewModel: BaseViewModel,
    private val viewModelClass: KClass<VM>
) : Lazy<VM> {

    /**
     * Null until the first read and again after the parent is cleared.
     */
    private var cachedValue: VM? = null
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val observer = object : ViewModelListener {

        override fun onActivated() {
            cachedValue?.onActivated()
        }

        // The cache is dropped before the store is cleared, so a read after this builds a fresh
        // model.
        override fun onCleared() {
            cachedValue?.onCleared()
            cachedValue = null
            parentViewModel.store.clear()
            val ref = this
            // Removal is posted to the main looper, so it happens after this callback has returned
            // rather than inside it.
            handler.post { parentViewModel.removeListener(ref) }
        }

    }

    override val value: VM
        get() {

            val result = cachedValue ?: run {
                // The parent's activity, else the current base activity; throws ClassCastException
                // if that is not an AppCompatActivity.
                val context = (parentViewModel.factoryActivity?.get() ?: AppLifecycleManager.getBaseActivity()) as AppCompatActivity
                // Drops any saved-state provider under the class's canonical name, or under the
                // empty key for classes without one, before the model is built.
                context.savedStateRegistry.unregisterSavedStateProvider(viewModelClass.java.canonicalName ?: "")
                ViewModelLazy(
                    viewModelClass,
                    { parentViewModel.store },
                    { context.defaultViewModelProviderFactory },
                    { context.defaultViewModelCreationExtras }).value.apply { factoryActivity = WeakReference(context) }
            }

            // Registers the listener on every read, including reads served from the cache.
            parentViewModel.addListener(observer)
            cachedValue = result
            return result

        }

    override fun isInitialized(): Boolean = cachedValue != null

}
