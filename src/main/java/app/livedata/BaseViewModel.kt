package app.livedata

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import java.lang.ref.WeakReference

open class BaseViewModel : ViewModel(), ViewModelListener {

    /**
     * Created lazily on first access to store and reused after that.
     */
    private var viewModelStore: ViewModelStore? = null
    private val listeners = ArrayList<ViewModelListener>()

    /**
     * The activity whose factory made this view model, where known (ViewModelHelper): its child
     * view models (LazyViewModel) are made with the same factory.
     */
    var factoryActivity: WeakReference<Activity>? = null

    override fun onActivated() = listeners.forEach { it.onActivated() }

    private fun ensureStore(): ViewModelStore {
        return viewModelStore ?: ViewModelStore().also {
            viewModelStore = it
        }
    }

    open val store: ViewModelStore
        get() = ensureStore()

    fun removeListener(listener: ViewModelListener) {
        listeners.remove(listener)
    }

    /**
     * Duplicates are ignored, so each listener gets one call per event.
     */
    fun addListener(listener: ViewModelListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Forwards clearing to every listener in the order they were added.
     */
    public override fun onCleared() = listeners.forEach { it.onCleared() }
}
