/*
 * Loads a search query into its own WebViewModel, treating null as an empty string, then reports
 * itself as bound to the host if one is set.
 */
package cast.ui

import app.livedata.HostedViewModel
import web.WebViewModel

class CastMediaControl : HostedViewModel<CastMediaControl.CastControlCallbacks>(), WebViewModel.WebCallback {

    val player = WebViewModel()

    fun setSearchQuery(query: String?) {
        player.loadUrl(query ?: "", this)
        playerBound()
    }

    private fun playerBound() {
        host?.onViewModelBound(this)
    }

    interface CastControlCallbacks : HostedViewModel.ViewModelHost<CastMediaControl>

}
