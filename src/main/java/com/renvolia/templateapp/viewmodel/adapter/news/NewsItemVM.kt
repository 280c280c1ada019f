/*
 * Turns a NewsItem into display values for one news row: a plain-text title, a formatted date, a
 * login lock flag and a bookmark id. bind must run before these values are read. It also
 * subscribes loginObserver to LoginManager.loginState2 so that locked follows later login changes,
 * and onCleared removes that subscription. The lateinit style, strings and primaryColor are not
 * assigned here, so the owner must set them before use.
 */
package com.renvolia.templateapp.viewmodel.adapter.news

import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.datetime.DateFormatter
import station.images.FeedItemIdBuilder
import login.LoginManager
import rss.NewsArticle

class NewsItemVM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    val locked = MutableLiveData<Boolean>()
    private var loginLiveData: MutableLiveData<Boolean>? = null
    private var layoutType: Startup.LayoutType? = null

    var article: NewsArticle? = null
        private set

    var title: String? = null
        private set

    var date: String? = null
        private set

    private var feature: Startup.Station.Feature? = null

    var feed: Startup.Station.Feed? = null
        private set

    var bookmarkId: Int? = null
        private set

    override fun onCleared() {
        super.onCleared()
        loginLiveData?.removeObserver(loginObserver)
    }

    fun bind(theme: Startup.LayoutType, newsItem: NewsItem) {

        this.layoutType = theme
        article = newsItem.item
        feed = newsItem.feed
        feature = newsItem.feature

        // Strips HTML markup and decodes entities, so a title of "A &amp; B" becomes "A & B"; a
        // null title gives an empty string.
        title = HtmlCompat.fromHtml(newsItem.item.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        // The item's date (parsed with the feed) shown as, for example, "Tue, 4 Mar 2025"; null
        // when the item has none.
        date = newsItem.item.date?.let { parsedDate ->
            DateFormatter.format(
                parsedDate,
                "EEE, d MMM yyyy"
            )
        }

        locked.value = feature?.shouldLockForLoginState(LoginManager.isLoggedIn())

        loginLiveData = LoginManager.loginState2
        loginLiveData?.observeForever(loginObserver)

        val stationId = StationManager.currentStation?.stationId
        val featureId = newsItem.feature.id
        val articleId = newsItem.feed.id
        // The bookmark id combines the station, feature and feed ids; if any of them is null,
        // bookmarkId keeps its previous value.
        if (stationId != null && featureId != null && articleId != null) {
            bookmarkId = FeedItemIdBuilder(stationId, featureId, articleId).build()
        }

    }

    // Keeps the lock state in step with login changes
    private val loginObserver = Observer<Boolean> {
        val lock = feature?.shouldLockForLoginState(it)
        // When no feature has been bound the lock cannot be computed, so the last value stays.
        locked.value = lock ?: locked.value
    }

}
