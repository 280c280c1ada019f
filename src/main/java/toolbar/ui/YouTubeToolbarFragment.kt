/*
 * Keeps a toolbar view model's title in step with page changes and passes its events to a hosting
 * view. attachNavigator wires the listener into the view model, registers this object for the
 * navigator's page changes and then tells the host that the toolbar is attached; onCleared removes
 * that registration. Back and player-change events from the view model are forwarded to the host,
 * and nothing is forwarded while host is null.
 */
package toolbar.ui

import androidx.lifecycle.MutableLiveData
import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2
import app.navigation.PlayerNavigator
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM

class YouTubeToolbarFragment : HostedViewModel<YouTubeToolbarFragment.ToolbarView>(), PageNavigator2.PageListener {

    override fun onPageChanged(page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
        updateToolbar(page, feature, feed)
    }

    interface ToolbarView : HostedViewModel.ViewModelHost<YouTubeToolbarFragment> {
        fun onToolbarAttached(toolbarFragment: YouTubeToolbarFragment)
        fun onBackPressed()
        fun onBackClicked()
    }

    private var navigator: PlayerNavigator? = null

    // Defines

    val toolbarViewModel by LazyViewModel(this, ToolbarViewVM::class)
    private val toolbarVisible = MutableLiveData<Boolean>()

    // Listeners

    private var toolbarListener = object : ToolbarViewVM.ToolbarListener {
        override fun onViewModelAttached(vm: ToolbarViewVM) = super.onViewModelAttached(vm)
        override fun onSearchRequested() {
        }

        // A player change is reported to the host as a back click.
        override fun onPlayerChanged() {
            host?.onBackClicked()
        }

        override fun onLiveIndicatorClicked() {
            super.onLiveIndicatorClicked()
        }

        override fun onBackPressed() {
            host?.onBackPressed()
        }
    }

    // Helper functions

    private fun updateToolbar(page: PageNavigator2.Page, station: Startup.Station.Feature?, feed: Startup.Station.Feed?) {
        // The feed title is set first; for example, on YOU_TUBE_ITEM_DETAIL with feed title A and
        // feature title B the final title is B, while on any other page it stays A.
        toolbarViewModel.setTitle(feed?.title)

        when(page) {
            PageNavigator2.Page.YOU_TUBE_ITEM_DETAIL -> toolbarViewModel.setTitle(station?.title)
            else -> {
                // do nothing yet
            }
        }
    }

    // Lifecycle

    fun attachNavigator(youTubeNavigator: PlayerNavigator = PlayerNavigator) {
        // The listener is wired before registration, so view model callbacks can reach the host as
        // soon as pages begin to change.
        toolbarViewModel.host = toolbarListener
        toolbarViewModel.showTitle(null)
        this.navigator = youTubeNavigator
        // Hears the navigator's page changes while attached; onCleared stops it.
        navigator?.let { PageNavigator2.PageNavigatorDefaults.addListener(it, this) }
        host?.onToolbarAttached(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the addListener in attachNavigator.
        navigator?.let { PageNavigator2.PageNavigatorDefaults.removeListener(it, this) }
    }
}
