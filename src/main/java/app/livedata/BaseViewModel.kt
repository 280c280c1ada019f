package app.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

open class BaseViewModel : ViewModel(), ViewModelListener {

    /**
     * Created lazily on first access to store and reused after that.
     */
    private var viewModelStore: ViewModelStore? = null
    private val listeners = ArrayList<ViewModelListener>()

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
