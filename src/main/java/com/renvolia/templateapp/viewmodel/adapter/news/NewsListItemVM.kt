/*
 * Backs a news list row. bind forwards the item to a lazily created NewsItemVM and sets image
 * visibility from the layout type. When an advert is given, bind also prepares it in an
 * MPUAdvertVM for that position. A click opens the item through the host unless its feature is
 * locked for the current login state.
 */
package com.renvolia.templateapp.viewmodel.adapter.news

import androidx.lifecycle.MutableLiveData
import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM
import login.LoginManager

class NewsListItemVM : HostedViewModel<NewsListItemVM.View>() {

    interface View : HostedViewModel.ViewModelHost<NewsListItemVM> {

        fun openNewsItem(newsItem: NewsItem)

    }

    val newsItemVM: NewsItemVM by LazyViewModel(this, NewsItemVM::class)
    val advertVM: MPUAdvertVM by LazyViewModel(this, MPUAdvertVM::class)

    private var newsItem: NewsItem? = null

    val visible = MutableLiveData<Boolean>()

    fun bind(theme: Startup.LayoutType, newsItem: NewsItem, advert: Startup.Advert?, position: Int) {

        this.newsItem = newsItem

        // Images are hidden only for LIST_NO_IMAGES and THEME_ONE_NOIMAGES, and every other layout
        // shows them.
        visible.value = theme != Startup.LayoutType.LIST_NO_IMAGES &&
                theme != Startup.LayoutType.THEME_ONE_NOIMAGES

        newsItemVM.bind(theme, newsItem)

        if (advert != null) {
            advertVM.prepareAd(advert, position)
        }

    }

    fun onItemClicked() {
        val newsItem = newsItem ?: return
        val feature = newsItem.feature
        // A locked item is not opened; the login loading flag is cleared instead.
        if (feature.shouldLockForLoginState(LoginManager.isLoggedIn())) {
            LoginManager.setLoading(false)
            return
        }
        host?.openNewsItem(newsItem)
    }

}
