package app.debug

import androidx.lifecycle.h0_2
import app.context.ContextHolder
import app.livedata.HostedViewModel

class DebugViewModel : HostedViewModel<DebugViewModel.DebugView>() {

    interface DebugView : HostedViewModel.ViewModelHost<DebugViewModel> {
        fun showDebugScreen()
    }

    private var debugController: ContextHolder? = null
    val debugEnabled = h0_2<Boolean>()

    /**
     * The enabled flag is set from the controller's stopped state before the host is told the
     * model is bound, so the host reads the current value.
     */
    fun attachDebugController(debug: ContextHolder) {
        debugController = debug
        debugEnabled.p(!debug.isStopped)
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
