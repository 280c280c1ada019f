package app.livedata

import androidx.lifecycle.ViewModel

/**
 * Z is the host type that receives the view model through onViewModelBound.
 */
abstract class HostedViewModel<Z: HostedViewModel.ViewModelHost<*>> : BaseViewModel() {

    // Interface used to attach vm with host
    interface ViewModelHost<V: ViewModel> {
        /**
         * Called by the view model to hand itself to its host; hosts that only take clicks from
         * their view models (the list adapters) leave it as is.
         */
        fun onViewModelBound(vm: V) {}
    }

    var host: Z? = null
        @JvmName("hostValue") get
        @JvmName("hostValue") set

    /** The host under the accessor names half the callers use. */
    fun getHost(): Z? = host

    fun setHost(host: Z?) {
        this.host = host
    }

    override fun onActivated() {
        super.onActivated()
    }

    public override fun onCleared() {
        super.onCleared()
        // Drops the host after clearing so the view model no longer holds the view.
        host = null
    }
}
