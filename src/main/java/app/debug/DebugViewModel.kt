/*
 * Connects a host screen to a debug controller. Attaching a controller records whether it is
 * running and notifies the host. Start and stop calls do nothing until a controller is attached.
 */
package app.debug

import androidx.lifecycle.MutableLiveData
import app.context.ContextHolder
import app.livedata.HostedViewModel

class DebugViewModel : HostedViewModel<DebugViewModel.DebugView>() {

    interface DebugView : HostedViewModel.ViewModelHost<DebugViewModel> {
        fun showDebugScreen()
    }

    private var debugController: ContextHolder? = null
    val debugEnabled = MutableLiveData<Boolean>()

    fun attachDebugController(debug: ContextHolder) {
        debugController = debug
        // Enabled means the controller is not stopped.
        debugEnabled.setValue(!debug.isStopped)
        host?.onViewModelBound(this)
    }

    fun requestDebugScreen() {
        host?.showDebugScreen()
    }

    fun startDebug() {
        debugController?.start()
    }

    fun stopDebug() {
        debugController?.stop()
    }
}
