package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.news.NewsItemVM
import login.LoginManager

/**
 * VeltaRio item for a News Item
 */
class VeltaRioNewsItemVM : HostedViewModel<VeltaRioNewsItemVM.NewsItemListener>() {

    /**
     * The host opens the item only after the login lock check in onItemClicked has passed.
     */
    interface NewsItemListener : ViewModelHost<VeltaRioNewsItemVM> {
        fun openNewsItem(newsItem: NewsItem)
    }

    /** NewsItemVM **/
    private val newsItemVm by LazyViewModel(this, NewsItemVM::class)
    /**
     * Exposes the lazily created child view model so it can be used directly.
     */
    fun newsItemVm() = newsItemVm

    /** NewsItem **/
    private var newsItem: NewsItem? = null

    /**
     * Bind
     * @param theme the current theme
     * @param newsItem NewsItem to bind to
     */
    fun bind(theme: Startup.LayoutType, newsItem: NewsItem) {
        // set the NewsItem
        this.newsItem = newsItem
        // bind to vm
        newsItemVm.bind(theme, newsItem)
    }

    /**
     * On news item that has been clicked by user
     */
    fun onItemClicked() {
        // A click before bind does nothing.
        val newsItem = newsItem ?: return
        // if feature should be locked due to the user not being logged in
        if (newsItem.feature.shouldLockForLoginState(LoginManager.isLoggedIn())) {
            // A locked item is never handed to the host; the login loading state is cleared
            // instead.
            LoginManager.setLoading(false)
            return
        }
        host?.openNewsItem(newsItem)
    }

}
