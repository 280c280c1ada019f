/*
 * Backs the debug menu's home screen. load subscribes to login changes and mirrors them into
 * detailRowVisible. Row clicks either call the listener, clear the shared login state, or show
 * build details in a toast, and onCleared removes the subscription and the listener.
 */
package viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.buildinfo.BuildConfigFields
import app.context2.ContextHolder
import content.ContentViewModel

/**
 * The debug menu's home screen: the first row opens the passcode page, the second logs out, the
 * third shows the app's version and build type; the detail row shows while logged in.
 */
class HomeViewModel : ContentViewModel() {

    interface Listener {
        fun bindViewModel(vm: HomeViewModel)

        /** Asks the host to open the passcode page. */
        fun refreshTitle()
    }

    /**
     * Null until setListener runs and again after onCleared; every call through it is null-safe.
     */
    private var listener: Listener? = null

    override val detailRowVisible = MutableLiveData<Boolean>()

    /**
     * Kept in a field so that load adds, and onCleared removes, the same function object. A new
     * lambda would not match on removal.
     */
    private val loginObserver: () -> Unit = { detailRowVisible.value = ContextHolder.isLoggedIn() }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Reads the holder's login state now and after each of its changes, then hands this model to
     * the listener.
     */
    fun load(holder: ContextHolder) {
        holder.addChangeListener(loginObserver)
        // Run once directly so the row shows the current state before any change arrives.
        loginObserver()
        // Bound last, so the listener sees detailRowVisible already set.
        listener?.bindViewModel(this)
    }

    override fun onFirstRowClick() {
        listener?.refreshTitle()
    }

    override fun onSecondRowClick() {
        // The flag is cleared before notifyChanged, so listeners that read it get false.
        ContextHolder.setLoggedIn(false)
        ContextHolder.notifyChanged()
    }

    override fun onThirdRowClick() {
        // Does nothing once the held context is gone.
        val context = ContextHolder.contextRef.get() ?: return
        // Reads as name, code in parentheses, then build type, e.g. "2.1 (57) release".
        val version = BuildConfigFields.getStringField(context, "VERSION_NAME") + " (" +
                BuildConfigFields.getIntegerField(context, "VERSION_CODE") + ") " +
                BuildConfigFields.getStringField(context, "BUILD_TYPE")
        Toast.makeText(context, version, Toast.LENGTH_LONG).show()
    }

    override fun onCleared() {
        // Stops the observer and the listener from outliving the view model.
        ContextHolder.removeChangeListener(loginObserver)
        listener = null
    }
}
