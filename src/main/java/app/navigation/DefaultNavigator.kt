/*
 * DefaultNavigator is a process-wide singleton that holds the current feature, feed, page, target
 * view and listener list, and turns navigation requests into calls on a PageView. handlePage is
 * the entry point: when a feature is given it hands off to dispatchFeature, which switches first
 * on the feature's type and then on the page; without a feature it switches on the page alone.
 * Every view call goes through a nullable reference, so until a view is set, requests do nothing.
 * Reset, listener, init and page-notification work is delegated to
 * PageNavigator2.PageNavigatorDefaults, which receives this object.
 */
package app.navigation

import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.contact.Contact
import app.contact.ContactMenu
import app.search.SearchRepo.SearchCategory
import app.search.SearchRepo
import share.DialerIntent
import share.EmailSender
import share.WhatsAppSender
import app.core.internal.StationManager
import app.shell.TransitionProvider
import fragmentbase.FragmentHost

/**
 * Default implementation of [PageNavigator2] that holds shared navigation state and exposes
 * a single [navigate] entry point.
 */
object DefaultNavigator : PageNavigator2 {
    /**
     * Backing state for the feature and feed properties; because this is an object, every caller
     * reads and writes the same values.
     */
    private var currentFeature: Startup.Station.Feature? = null
    private var currentFeed: Startup.Station.Feed? = null

    /**
     * The setter only stores the value and notifies no listeners.
     */
    override var feed: Startup.Station.Feed?
        get() = currentFeed
        set(feed) {
        currentFeed = feed
    }

    override var feature: Startup.Station.Feature?
        get() = currentFeature
        set(feature) {
        currentFeature = feature
    }

    /**
     * Stores the page quietly; setPageAndNotifyListeners is the path that also informs listeners.
     */
    override fun setPage(page: PageNavigator2.Page) {
        currentPage = page
    }

    /**
     * Single navigation entry point. When a [feature] is supplied the navigator infers
     * the destination from the feature's [Startup.Station.Feature.type] (optionally
     * narrowed by [page]); otherwise it opens a page-level destination such as a
     * station change or a settings screen.
     */
    override fun <ContentType> handlePage(
        page: PageNavigator2.Page,
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?,
        content: ContentType?,
        transitionPairProvider: TransitionProvider?,
    ) {
        // A non-null feature always wins: the page then only narrows the choice within that
        // feature's type, and the page-level branches below are skipped.
        if (feature != null) {
            dispatchFeature(page, feature, feed, content)
            return
        }
        when (page) {
            // Content must be a String here; any other type or null makes this a no-op, including
            // skipping reset.
            PageNavigator2.Page.STATION_CHANGE ->
                (content as? String)?.let {
                    view?.openWithTransition(it, transitionPairProvider)
                    // Runs only after a String destination was handed to the view, so the
                    // navigator state is reset through PageNavigatorDefaults after each station
                    // change.
                    reset()
                }

            PageNavigator2.Page.AREA_SETTINGS -> view?.showAreaSettings()
            PageNavigator2.Page.CATEGORY_SETTINGS -> view?.showCategorySettings()
            PageNavigator2.Page.CMP_PREFERENCES -> view?.showCmpPreferences()
            PageNavigator2.Page.DEFAULT_STATION_SETTINGS -> view?.showDefaultStationSettings()
            // Without a feature, a search request only acts when the search category is STATIONS;
            // other categories are ignored.
            PageNavigator2.Page.ON_DEMAND_SEARCH -> when (SearchRepo.currentCategory) {
                SearchCategory.STATIONS -> view?.showStations()
                else -> Unit
            }

            else -> Unit
        }
    }

    /**
     * Dispatches a fully-resolved [feature] + optional [feed] + [content] payload to the
     * concrete view, picking the right method based on the current [page] and the
     * feature's type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <ContentType> dispatchFeature(
        page: PageNavigator2.Page,
        feature: Startup.Station.Feature,
        feed: Startup.Station.Feed?,
        content: ContentType
    ) {
        // Types with no branch below fall through to the final else and do nothing.
        when (feature.type) {
            Startup.FeatureType.HOME -> view?.goBack()

            Startup.FeatureType.TRACK -> view?.showTracks()

            Startup.FeatureType.SCHEDULE -> when(page) {

                // Expects a Pair of two Ints, day of the year and index; for example Pair(45, 3)
                // scrolls to day 45, row 3, while a Pair with a non-Int side or a non-Pair payload
                // is ignored.
                PageNavigator2.Page.SCHEDULE_DETAIL -> {
                    (content as? Pair<*, *>)?.let {
                        val dayOfTheYear = it.first
                        val index = it.second
                        if (dayOfTheYear is Int && index is Int) {
                            view?.scrollToPosition(dayOfTheYear, index)
                        }
                    }

                }

                else -> view?.showSchedule()
            }

            // Catch-up uses the schedule screen with the same Pair handling as SCHEDULE.
            Startup.FeatureType.CATCHUP -> when(page) {

                PageNavigator2.Page.SCHEDULE_DETAIL -> {
                    (content as? Pair<*, *>)?.let {
                        val dayOfTheYear = it.first
                        val index = it.second
                        if (dayOfTheYear is Int && index is Int) {
                            view?.scrollToPosition(dayOfTheYear, index)
                        }
                    }

                }

                else -> view?.showSchedule()
            }

            Startup.FeatureType.SOCIAL -> when(page) {
                // Opens the social item's link in the in-app player under the feature title; a
                // non-SocialItem payload or a null link does nothing.
                PageNavigator2.Page.WEB -> (content as? SocialItem)?.linkUrl?.let {
                    view?.openPlayer(it, feature.title, )
                }
                else -> view?.showSocial()
            }

            Startup.FeatureType.RSS -> when (page) {

                // The String content is the search query, scoped to this feature's id.
                PageNavigator2.Page.NEWS_SEARCH -> (content as? String)?.let {
                    view?.openNewsFeed(it, feature.id)
                }

                PageNavigator2.Page.NEWS_ITEM_DETAIL -> (content as? NewsItem)?.let {
                    // Three outcomes in order: items flagged for the external browser open there
                    // if they have a URL, native-view features open the in-app reader, and the
                    // rest open their URL with the item title.
                    if (it.shouldOpenInExternalBrowser()) {
                        it.item.url?.let { url -> view?.openExternalBrowser(url) }
                    } else if (feature.useNativeView) {
                        // The index is found by looking the item up in the feed's cached list; a
                        // null feed id, a missing or non-list repo value, or an item not in the
                        // list all give -1, while an item third in the list gives 2.
                        val items = feed?.id?.let { id -> NewsFeedRepo.getNewsItemsForFeed(id)?.value as? List<NewsItem> }
                        val currentIndex = items?.indexOf(it) ?: -1
                        view?.openNewsItem(feature.id, feed?.id, currentIndex)
                    } else {
                        it.item.url?.let { url ->
                            view?.openFavourites(url, it.item.title)
                        }
                    }
                }

                else -> view?.openUrl(feature.id)
            }

            Startup.FeatureType.WEB -> when (page) {
                // Only a Link payload picks between external browser and in-app player, with a
                // null URL passed as an empty string; any other payload reaches the elvis and
                // opens the feature's feed detail.
                PageNavigator2.Page.WEB -> (content as? Startup.Station.Link)?.let {
                    if (feature.openLinksInExternalBrowser) {
                        view?.openExternalBrowser(it.url ?: "")
                    } else {
                        view?.openPlayer(
                            it.url ?: "",
                            it.title,
                        )
                    }
                } ?: view?.openFeedDetail(feature.id)

                PageNavigator2.Page.WEB_DETAIL -> { view?.showCategory(feature.id) }

                else -> if (feature.openLinksInExternalBrowser) {
                    view?.openExternalBrowser(feature.links?.firstOrNull()?.url ?: "")
                } else {
                    view?.openFeedDetail(feature.id)
                }
            }

            Startup.FeatureType.ON_DEMAND -> when (page) {
                PageNavigator2.Page.ON_DEMAND ->
                    feed?.let { view?.openOnDemandFeed(feature.id, it.id) }

                // Checked in priority order: String content searches inside this feature, else a
                // feed opens under the feature SearchRepo resolves for it, else the current search
                // category decides.
                PageNavigator2.Page.ON_DEMAND_SEARCH -> {
                    // A query typed on the feature's own page searches it, as on the on-demand screen.
                    if (content is String) {
                        view?.searchOnDemand(content, feature.id)
                    } else if (feed != null) {
                        // Shadows the outer feature; if SearchRepo finds none, a null id is passed
                        // on with the feed id.
                        val feature = SearchRepo.findFeature(feed)
                        view?.openOnDemandFeed(feature?.id, feed.id)
                    } else {
                        if (SearchRepo.currentCategory == SearchCategory.ON_DEMAND) {
                            view?.openOnDemandChannel(feature.id)
                        } else if (SearchRepo.currentCategory == SearchCategory.ON_DEMAND_EPISODE) {
                            (view as? FragmentHost)?.showOnDemandSearchResults()
                        }
                    }
                }

                PageNavigator2.Page.ON_DEMAND_DETAIL ->
                    (content as? ODItem)?.let { view?.showOnDemandDetail(it) }

                else -> {
                    // Exactly one feed skips the channel list and opens that feed; null, empty or
                    // multiple feeds open the channel, because null size is not equal to 1.
                    val feeds = feature.feeds
                    if (feeds?.size == 1) {
                        view?.openOnDemandFeed(feature.id, feeds.first().id)
                    } else {
                        view?.openOnDemandChannel(feature.id)
                    }
                }
            }

            Startup.FeatureType.YOUTUBE -> when (page) {
                PageNavigator2.Page.YOU_TUBE_ITEM_DETAIL -> if (content is YouTubeItem) {
                    // Same index lookup as the news branch, against the sorted YouTube list; a
                    // miss gives -1.
                    val items = feed?.id?.let { id -> YouTubeFeedRepo.getSortedYouTubeItemsFor(id)?.value as? List<YouTubeItem> }
                    val currentIndex = items?.indexOf(content) ?: -1
                    view?.openYouTubeItem(feature.id, feed?.id, currentIndex)
                }

                else -> view?.openWebUrl(feature.id)
            }

            Startup.FeatureType.FREQUENCIES -> view?.showFrequencies()

            Startup.FeatureType.SETTINGS -> view?.showAlarm()

            Startup.FeatureType.ALARM -> view?.showAlarmSettings()

            Startup.FeatureType.CONTACT -> {
                // Loaded for the current station when home's drawer is set up (DrawerVM.setup).
                val contacts = ContactMenu.getContacts()
                // A null contact list counts as zero, and zero contacts leads to no action.
                val count = contacts?.size ?: 0
                if (count > 1) {
                    // Several contacts show the chooser; exactly one acts directly on its type
                    // below.
                    view?.showContacts()
                } else if (count == 1) {
                    when (contacts?.firstOrNull()?.type) {
                        // The number, address or URLs come from StationManager rather than the
                        // Contact; a null value from it skips the action.
                        Contact.ContactType.CALL -> StationManager.getTelephone()?.let {
                            view?.callTelephone(DialerIntent(it))
                        }

                        Contact.ContactType.WHATSAPP -> StationManager.getWhatsApp()?.let {
                            view?.openWhatsApp(WhatsAppSender(it))
                        }

                        Contact.ContactType.SMS -> StationManager.getSmsNumber()?.let {
                            // A missing SMS prefix is sent as an empty string.
                            view?.sendSms(DialerIntent(it), StationManager.getSmsPrefix() ?: "")
                        }

                        Contact.ContactType.EMAIL -> StationManager.getEmail()?.let {
                            view?.openEmail(EmailSender(arrayOf(it)))
                        }

                        Contact.ContactType.RECORD ->
                            view?.recordMessage(StationManager.getRecordAudioUrls())

                        else -> Unit
                    }
                }
            }

            Startup.FeatureType.HOME2 -> (view as? FragmentHost)?.goBackToHome2()
            Startup.FeatureType.OTHER_APPS -> (view as? FragmentHost)?.showOtherApps()
            Startup.FeatureType.STATIONS -> view?.showStations()
            Startup.FeatureType.FAVOURITES -> view?.showEvmeTra()
            Startup.FeatureType.SLEEP_TIMER -> view?.showSleepTimer()
            Startup.FeatureType.RECORD_AUDIO -> view?.showRecordMessage()
            Startup.FeatureType.DOWNLOADS -> view?.showIxriRia()
            Startup.FeatureType.RATE -> view?.showRate()

            // Terms and privacy share one branch; the String content is opened in the player under
            // the feature title, and other payloads are ignored.
            Startup.FeatureType.TERMS,
            Startup.FeatureType.PRIVACY -> (content as? String)?.let {
                view?.openPlayer(it, feature.title)
            }

            Startup.FeatureType.SEARCH -> view?.showSearch()

            else -> Unit
        }
    }

    /**
     * Mutable and shared by every user of the singleton; addListener and removeListener change it
     * through PageNavigatorDefaults.
     */
    override val listeners: ArrayList<PageNavigator2.PageListener> = ArrayList()
    override var view: PageView? = null
    /**
     * Written only by setPage within this object and read back through getCurrentPage.
     */
    private var currentPage: PageNavigator2.Page? = null


    /**
     * Also called at the end of a station change in handlePage.
     */
    fun reset() = PageNavigator2.PageNavigatorDefaults.reset(this)

    override fun showPageFor(
        page: PageNavigator2.Page,
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?
    ) = PageNavigator2.PageNavigatorDefaults.showPageFor(this, page, feature, feed)

    fun getCurrentPage(): PageNavigator2.Page? = currentPage

    /**
     * Unlike setPage, this routes through PageNavigatorDefaults with the feature and feed so
     * listeners can be informed.
     */
    override fun setPageAndNotifyListeners(
        page: PageNavigator2.Page,
        feature: Startup.Station.Feature?,
        feed: Startup.Station.Feed?
    ) = PageNavigator2.PageNavigatorDefaults.setPageAndNotifyListeners(this, page, feature, feed)

    fun addListener(listener: PageNavigator2.PageListener) = PageNavigator2.PageNavigatorDefaults.addListener(this, listener)

    fun removeListener(listener: PageNavigator2.PageListener) = PageNavigator2.PageNavigatorDefaults.removeListener(this, listener)

    /**
     * The view passed here is handed to PageNavigatorDefaults together with the starting page,
     * feature and feed.
     */
    override fun init(view: PageView?, page: PageNavigator2.Page, feature: Startup.Station.Feature?, feed: Startup.Station.Feed?) =
        PageNavigator2.PageNavigatorDefaults.init(this, view, page, feature, feed)
}
