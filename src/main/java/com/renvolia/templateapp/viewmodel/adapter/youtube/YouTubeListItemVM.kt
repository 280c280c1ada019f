/*
 * Row wrapper for a video. bind turns the item's published text into formattedDate and binds the
 * lazily created YouTubeItemVM child. A click reaches the host only when the item is not locked
 * for the current login state.
 */
package com.renvolia.templateapp.viewmodel.adapter.youtube

import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.core.internal.LazyViewModel
import app.datetime.formatDate
import app.datetime.parseDate
import app.livedata.HostedViewModel
import login.LoginManager

class YouTubeListItemVM : HostedViewModel<YouTubeListItemVM.YouTubeListItemListener>() {

    interface YouTubeListItemListener : HostedViewModel.ViewModelHost<YouTubeListItemVM> {
        fun onItemSelected(item: YouTubeItem)
    }

    var formattedDate: String? = null
        private set

    private var youTubeItem: YouTubeItem? = null

    val itemVM by LazyViewModel(this, YouTubeItemVM::class)

    fun bind(theme: Startup.LayoutType, youTubeItem: YouTubeItem) {
        this.youTubeItem = youTubeItem

        // formattedDate stays null when publishedText is null or parseDate returns null. Otherwise
        // the pattern gives the day without a leading zero, the short month name, a four-digit
        // year and 24-hour time.
        formattedDate = youTubeItem.item.publishedText?.let { publishedDate ->
            publishedDate.parseDate()?.let { date ->
                date.formatDate(format = "d MMM yyyy HH:mm")
            }
        }

        itemVM.bind(theme, youTubeItem)
    }

    fun onItemClicked() {
        youTubeItem?.apply {
            // The lock is recomputed from the login state at click time rather than read from the
            // child's lockedLiveData. A click before bind does nothing because youTubeItem is
            // still null.
            if (feature.shouldLockForLoginState(LoginManager.isLoggedIn())) {
                LoginManager.setLoginRequired(false)
            } else {
                host?.onItemSelected(this)
            }
        }
    }
}
