/*
 * View model for a search screen. The host must assign style before calling init, and strings
 * before a track is shared. init registers with the navigator, picks the background colour and
 * binds the host. It then fills the results holder from SearchRepo and can start a first search.
 * After that, searchListener restarts the search on every text change, and contentListener sends
 * each tap on a result either to the host or to the navigator. searchJob is the shared state: the
 * job from init and every job from a text change are stored in it, so each new search can cancel
 * the one before it.
 */
package com.renvolia.templateapp.viewmodel.fragment.search

import app.binding.adapters.PlaylistCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.core.startup.Startup.LayoutType
import com.renvolia.templateapp.core.startup.Startup.Station
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Feed
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.styles.Styles.StyleType
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.viewmodel.view.toolbar.ToolbarViewVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import disposable.Disposable2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.log.LogUtils
import app.navigation.DefaultNavigator
import app.navigation.PageNavigator2
import app.navigation.PageNavigator2.Page
import app.navigation.trackShare
import app.search.SearchRepo
import share.DialerIntent
import share.EmailSender
import share.ShareSheet
import app.theme.ColorCode
import app.shell.TransitionProvider
import aim.ui.ext.SearchListener

class SearchFragmentVM : HostedViewModel<SearchFragmentVM.SearchFragmentView>(), PageNavigator2.PageListener {

    /**
     * Must be assigned before init, which reads its type and colours; reading it while unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var style: Styles.Style
    /**
     * Read only by shareTrack, which falls back to an empty string when share_track_text is null.
     */
    lateinit var strings: Languages.Language.Strings

    lateinit var primaryColor: ColorCode

    private var navigator: DefaultNavigator? = null
    private var layoutType: LayoutType? = null

    /**
     * Holds at most one disposable: setDisposable overwrites the previous one without disposing
     * it, and only onActivated disposes it and clears it.
     */
    private var disposable: Disposable2? = null

    private var searchJob: Job? = null

    private var _backgroundCol: String? = null
    val backgroundColor: String?
        get() = _backgroundCol

    val queryText = MutableLiveData("")

    /**
     * Updated before a search starts; it stays true while no search has run, because a null query
     * in init does not change it.
     */
    val emptyState = MutableLiveData(true)

    /** True while a search runs; the results list and the "no results" title wait for it. */
    val isLoading = MutableLiveData(false)

    /**
     * Stays null until init creates the holder once and seeds it with SearchRepo.getCategories().
     */
    private var _searchResults: LiveDataHolder<List<SearchRepo.SearchCategory>>? = null
    val searchResults: LiveDataHolder<List<SearchRepo.SearchCategory>>?
        get() = _searchResults

    private val toolbarViewModel: Lazy<ToolbarViewVM> = LazyViewModel(this, ToolbarViewVM::class)
    fun getToolbarViewModel() = toolbarViewModel.value

    override fun onActivated() {
        super.onActivated()
        // Each activation disposes whatever disposable the list handed over through addDisposable,
        // then drops it.
        disposable?.dispose()
        disposable = null
    }

    override fun onPageChanged(page: Page, feature: Feature?, feed: Feed?) {
        getToolbarViewModel().setTitle(feature?.title)
    }

    override fun onCleared() {
        super.onCleared()
        // The cached results in SearchRepo are cleared here, and the listener is removed so the
        // navigator stops calling onPageChanged on a cleared view model.
        SearchRepo.clearResults()
        navigator?.removeListener(this)
    }

    fun init(layoutType: LayoutType?, navigator: DefaultNavigator, searchQuery: String?) {
        this.layoutType = layoutType

        // Takes the first SEARCH feature from StationManager; if there is none, the page is set
        // with a null feature and the toolbar title becomes null.
        val searchFeature = StationManager.getFeaturesByType(FeatureType.SEARCH).firstOrNull()

        this.navigator = navigator
        navigator.addListener(this)
        // addListener runs first, so this view model is registered before the navigator notifies
        // its listeners.
        navigator.setPageAndNotifyListeners(Page.SEARCH, searchFeature)

        // Light styles use the card background on the theme two and three layouts
        _backgroundCol = if (style.type == StyleType.LIGHT) (when (layoutType) {
            LayoutType.THEME_TWO, LayoutType.THEME_THREE -> style.cardThemeBackgroundColor
            else -> style.primaryBackgroundColor
        }) else style.primaryBackgroundColor

        getHost()?.onViewModelBound(this)

        _searchResults = LiveDataHolder<List<SearchRepo.SearchCategory>>().also {
            it.data = SearchRepo.getCategories()
        }
        // This is set from the current station's search feature title, not from searchQuery, and
        // is null if there is no station or no such feature.
        queryText.value = StationManager.getCurrentStation()?.getFeatureByType(FeatureType.SEARCH)?.firstOrNull()?.title
        // A null searchQuery starts no search; an empty string sets emptyState to true and still
        // runs a search.
        if (searchQuery != null) {
            emptyState.value = searchQuery.isEmpty()
            // The job is stored so that the first text change cancels it. If it is cancelled while
            // suspended in search, isLoading is not reset to false here; the job that replaced it
            // resets it when it finishes.
            searchJob = viewModelScope.launch {
                isLoading.value = true
                SearchRepo.search(searchQuery)
                isLoading.value = false
            }
        }
    }

    fun setDisposable(disposable: Disposable2?) {
        this.disposable = disposable
    }

    /**
     * Each callback looks up the host again and does nothing for that part when it is null;
     * navigation calls are skipped while navigator is null, which is the case before init.
     */
    val contentListener = object : PlaylistCallback {

        override fun addDisposable(disposer: Disposable2) {
            setDisposable(disposer)
        }

        override fun showActionSheet(metadata: BannerInfo, actions: List<BannerAction>) {
            val host = getHost()
            host?.showItemActions(metadata, actions)
        }

        override fun openLink(url: String) {
            val host = getHost()
            host?.openUrl(url)
        }

        // Requesting more results only hides the keyboard.
        override fun onMoreRequested() {
            val host = getHost()
            host?.hideKeyboard()
        }

        override fun dialNumber(telephone: DialerIntent) {
            val host = getHost()
            host?.callNumber(telephone)
        }

        override fun sendSms(telephone: DialerIntent) {
            val host = getHost()
            host?.sendText(telephone)
        }

        // Passes the channel along with the feature, unlike onFeatureSelected, which opens the
        // same page with the feature alone.
        override fun onChannelSelected(channel: Feed, feature: Feature) {
            val host = getHost()
            host?.hideKeyboard()
            navigator?.showPageFor(Page.ON_DEMAND_SEARCH, feature, channel)
        }

        override fun sendEmail(email: EmailSender) {
            val host = getHost()
            host?.sendEmail(email)
        }

        override fun onItemSelected(odItem: ODItem) {
            val host = getHost()
            host?.hideKeyboard()
            navigator?.handlePage(Page.ON_DEMAND_DETAIL, odItem.feature, content = odItem)
        }

        override fun onStationClick(station: Station, transition: TransitionProvider?) {
            val host = getHost()
            host?.hideKeyboard()
            navigator?.handlePage(Page.STATION_CHANGE, content = station.stationId, transitionPairProvider = transition)
        }

        override fun onItemClick(item: NewsItem) {
            val host = getHost()
            host?.hideKeyboard()
            navigator?.handlePage(Page.NEWS_ITEM_DETAIL, item.feature, item.feed, item)
        }

        override fun shareTrack(track: TrackType) {
            // A null Play Store URL becomes an empty string, while a null station name is passed
            // on unchanged.
            val playStoreUrl = StationManager.getPlayStoreUrl()
            val host = getHost()
            host?.shareTrack(
                trackShare(
                    strings.share_track_text ?: "",
                    track.title,
                    track.artist,
                    StationManager.getCurrentStation()?.name,
                    StationManager.getTwitterHandle(),
                    playStoreUrl ?: ""
                )
            )
        }

        override fun onItemClick(youTubeItem: YouTubeItem) {
            val host = getHost()
            host?.hideKeyboard()
            navigator?.handlePage(Page.YOU_TUBE_ITEM_DETAIL, youTubeItem.feature, youTubeItem.feed, youTubeItem)
        }

        // Scrolling the results asks the host to navigate back.
        override fun onResultsScrolled() {
            val host = getHost()
            host?.navigateBack()
        }

        override fun onFeatureSelected(feature: Feature) {
            val host = getHost()
            host?.hideKeyboard()
            navigator?.showPageFor(Page.ON_DEMAND_SEARCH, feature)
        }
    }

    val searchListener = object : SearchListener {
        // Submitting runs no search, because searching happens only on text changes.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        // Each change launches its own search and cancels the one still running, so the latest
        // text decides which result SearchRepo holds last.
        override fun onQueryTextChange(newText: String?): Boolean {
            LogUtils.logInfo(this, "Searching for $newText")
            // Null text changes nothing: the running job is not cancelled, emptyState keeps its
            // value, and the method still returns true.
            newText?.let {
                emptyState.value = it.isEmpty()
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    isLoading.value = true
                    SearchRepo.search(it)
                    isLoading.value = false
                }
            }
            return true
        }
    }

    /**
     * These are the calls the host must support; contentListener uses all of them except the
     * ViewModelHost members.
     */
    interface SearchFragmentView : HostedViewModel.ViewModelHost<SearchFragmentVM> {
        fun hideKeyboard()
        fun showItemActions(metadata: BannerInfo, actions: List<BannerAction>)
        fun shareTrack(shareSheet: ShareSheet)
        fun openUrl(url: String)
        fun callNumber(telephone: DialerIntent)
        fun sendText(telephone: DialerIntent)
        fun sendEmail(email: EmailSender)
        fun navigateBack()
    }
}
