/*
 * notifyHost hands this view model to its host; without a host it does nothing.
 */
package app.screen

import app.livedata.HostedViewModel

class ScreenViewModel : HostedViewModel<ScreenViewModel.ScreenListener>() {

    interface ScreenListener : ViewModelHost<ScreenViewModel>

    fun notifyHost() {
        host?.onViewModelBound(this)
    }

}
