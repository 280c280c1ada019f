package session2

import app.livedata.HostedViewModel

class Connector : HostedViewModel<Connector.Callback>() {
    /**
     * Notify the current host that this view model is bound
     */
    fun notifyCallback() {
        // The property is copied to a local so the null check and the call see the same host.
        val host = host
        if (host != null) host.onViewModelBound(this)
    }

    /**
     * Host that is notified of this view model
     */
    interface Callback : HostedViewModel.ViewModelHost<Connector>
}
