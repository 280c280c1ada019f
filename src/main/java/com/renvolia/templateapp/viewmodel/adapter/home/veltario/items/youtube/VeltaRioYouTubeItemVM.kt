/*
 * Wraps a YouTube item view model for one video row and decides what a click does. bind stores the
 * item and passes it, with the layout type, to the inner view model.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM
import login.LoginManager

class VeltaRioYouTubeItemVM : HostedViewModel<VeltaRioYouTubeItemVM.YouTubeListener>() {

    interface YouTubeListener : ViewModelHost<VeltaRioYouTubeItemVM> {
        fun onYouTubeItemClicked(item: YouTubeItem)
    }

    private var item: YouTubeItem? = null

    private val youTubeItemVM: Lazy<YouTubeItemVM> = LazyViewModel(this, YouTubeItemVM::class)
    fun getYouTubeItemVM() = youTubeItemVM.value

    fun bind(theme: Startup.LayoutType, youTubeItem: YouTubeItem) {
        item = youTubeItem
        youTubeItemVM.value.bind(theme, youTubeItem)
    }

    /**
     * The item counts as locked only when it has a feature and that feature locks for the current
     * login state; a missing item or feature counts as unlocked. A locked click only sets the
     * login loading flag to false, and an unlocked one sends the item to the host.
     */
    fun handleClick() {
        val isLocked = item?.let {
            it.feature?.shouldLockForLoginState(LoginManager.isLoggedIn()) ?: false
        } ?: false
        if (isLocked) {
            LoginManager.setLoading(false)
        } else {
            item?.let {
                host?.onYouTubeItemClicked(it)
            }
        }
    }
}
