/*
 * Backs the news article detail screen: bind loads the article from NewsFeedRepo, resolves its
 * feature and feed, tells the navigator which page is showing, prepares media state by article
 * type and loads a themed HTML page into the shared web view model. The host fragment receives the
 * results through NewsDetailView, while link taps, YouTube events and full-screen changes come
 * back through the listener objects and are turned into host calls. The YouTube player handle
 * arrives only through onPlayerReady, so pause, full-screen and reload calls do nothing before
 * then. style, primaryColor, strings and appLifecycleManager must be set before bind or
 * setupOptionsMenu runs, and onActivated releases the player, disposables and lifecycle
 * registration.
 */
package com.renvolia.templateapp.viewmodel.fragment.news.newsdetail

import androidx.lifecycle.MutableLiveData
import analytics2.Analytics2
import banner.BannerAction
import banner.BannerInfo
import app.binding.adapters.DisposableCallback
import com.renvolia.framework.videoplayer.VideoPlayerConfig
import com.renvolia.framework.videoplayer.VideoPlayerDelegate
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.youtube.extractYouTubeVideoId
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.datetime.formatDate
import app.datetime.parseDate
import disposable.Disposable
import station.images.FeedItemIdBuilder
import app.generated.ActionIcon
import app.generated.R.id as ViewIds
import app.lifecycle2.AppLifecycleManager
import app.lifecycle4.FragmentLifecycleListener
import app.media.PlayerViewModel
import app.player2.PlayerManager
import app.navigation.PageNavigator2
import app.navigation.articleShare
import rss.NewsFeatureItem
import app.playback.PlayerFactory
import app.player4.PlayerListener
import share.DialerIntent
import share.ShareSheet
import sharing.ShareAction
import app.theme.ColorCode
import web.WebViewModel
import app.livedata.HostedViewModel
import youtube3.FullScreenListener
import youtube3.PlayerConfig
import youtube3.PlayerEventListener
import youtube3.PlayerInitListener
import youtube3.YouTubePlayer

class NewsDetailFragmentVM : HostedViewModel<NewsDetailFragmentVM.NewsDetailView>(), PlayerListener,
    FragmentLifecycleListener {
    /**
     * Implemented by the hosting fragment; every call goes through the nullable host, so nothing
     * happens while no host is attached.
     */
    interface NewsDetailView : HostedViewModel.ViewModelHost<NewsDetailFragmentVM> {
        fun showNewsDetail(
            info: BannerInfo,
            actions: List<BannerAction>
        )

        fun dialPhone(dialerIntent: DialerIntent)
        fun isPlaying(): Boolean
        fun openInWebView(url: String, returnTo: String?)
        fun openExternalLink(url: String)
        fun share(shareSheet: ShareSheet)
        fun isFullScreen(): Boolean
        fun showControls()
        fun setFullScreenMode(fullScreen: Boolean)
        fun hideVideo()
    }

    var feature: Startup.Station.Feature? = null
        private set

    var feed: Startup.Station.Feed? = null
        private set

    var newsItem: NewsItem? = null
        private set

    /**
     * Read while bind builds the HTML, so it must be assigned before bind; strings is likewise
     * read in setupOptionsMenu.
     */
    lateinit var style: Styles.Style

    lateinit var primaryColor: ColorCode

    lateinit var strings: Languages.Language.Strings

    /**
     * bind registers this object here and onActivated removes it, so it must be set before bind.
     */
    lateinit var appLifecycleManager: AppLifecycleManager

    var formattedDate: String? = null
        private set

    var youTubePlayer: PlayerConfig? = null
        private set

    var audioDetail: PlayerViewModel? = null
        private set

    var videoPlayerConfig: VideoPlayerConfig? = null
        private set

    var galleryItems: List<NewsFeatureItem>? = null
        private set
    /**
     * Stays -1 when the article is not a gallery or indexOf cannot find the selected item.
     */
    var currentIndex: Int = -1
        private set
    /**
     * Null until the first gallery step; the step methods then start from currentIndex instead.
     */
    val pageIndex = MutableLiveData<Int>()
    val pageLabel = MutableLiveData<String>()

    // Shared Web View VM
    val webViewModel: WebViewModel by LazyViewModel(this, WebViewModel::class)

    private var navigator: PageNavigator2? = null

    private var playerListener: VideoPlayerDelegate? = null

    fun bind(
        featureId: String?,
        feedId: String?,
        itemId: String?,
        htmlWidth: Int,
        navigator: PageNavigator2?,
        youTubeApiKey: String
    ) {
        this.navigator = navigator
        // A missing item falls through to the TEXT case below, so no media state is created.
        newsItem = NewsFeedRepo.getNewsItemForId(feedId, itemId)

        // Null when the item, its published date or the parse result is missing.
        formattedDate = newsItem?.item?.publishedDate?.parseDate()
            ?.formatDate(format = "d MMM yyyy HH:mm")

        feature = featureId?.let { StationManager.getFeatureById(it) }
        feed = feedId?.let { feature?.getFeedById(it) }


        navigator?.setPageAndNotifyListeners(PageNavigator2.Page.NEWS_ITEM_DETAIL, feature, feed)

        when (newsItem?.getNewsType() ?: NewsItem.NewsType.TEXT) {
            NewsItem.NewsType.GALLERY -> {
                galleryItems = newsItem?.item?.gallery?.items
                // With a selected item third of five, currentIndex is 2 and the label reads "3/5".
                currentIndex = newsItem?.item?.gallery?.items?.indexOf(newsItem?.item?.gallery?.selectedItem) ?: -1
                pageLabel.setValue("${currentIndex + 1}/${galleryItems?.size}")
            }

            NewsItem.NewsType.AUDIO -> newsItem?.let {
                audioDetail = PlayerViewModel().apply {
                    // The audio player gets a one-item playlist holding only this article.
                    init(it, listOf(it), PlayerManager)
                }
            }

            NewsItem.NewsType.VIDEO -> {
                videoPlayerConfig = VideoPlayerConfig(PlayerFactory)
            }

            NewsItem.NewsType.YOUTUBE -> {
                // Together with the check after the when, hideVideo is called exactly once per
                // bind whatever the type, whenever a host is attached.
                host?.hideVideo()
                youTubePlayer = PlayerConfig(
                    youTubeApiKey,
                    true,
                    Analytics2,
                    ViewIds.youTubePlayer
                )
            }

            else -> {}
        }

        if (newsItem?.getNewsType() != NewsItem.NewsType.YOUTUBE) host?.hideVideo()

        // Wraps the article body in a page sized to the given width and styled from the theme
        val html = "<html>   <meta name=\"viewport\" content=\"width=$htmlWidth" +
            " !important, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>   <head>      <style>         body {            margin-left:8px;            margin-right:8px;            font-size:" +
            "${style.rssDetailBodyFontSize};            color:${style.rssDetailBodyTextColor};            max-width:" +
            "$htmlWidth; !important         }         iframe {            width: 100%;            max-width:$htmlWidth" +
            "; !important         }         img {            width: 100%;            max-width:$htmlWidth" +
            "; !important         }         a {            color:${primaryColor.color}" +
            ";         }      </style>   </head>   <body>${newsItem?.item?.body ?: ""}</body></html>"

        // urlHandler is a property initialised at construction, so it already exists even though
        // it is declared below bind.
        webViewModel.loadHtml(html, urlHandler)
        appLifecycleManager.addObserver(this)
        // Called last, so the host sees the view model only after all bound state is filled in.
        host?.onViewModelBound(this)
    }

    /**
     * Returns true for every URL, including null, so the web view never follows a link itself. For
     * "tel:123" the dialer gets "123"; every other link opens externally when the feature asks for
     * that, otherwise in the in-app web view, returning to the feature title.
     */
    private val urlHandler = object : WebViewModel.WebCallback {
        override fun shouldOverrideUrl(url: String?): Boolean {
            url?.let { url ->
                if (url.startsWith("tel:")) {
                    host?.dialPhone(DialerIntent(url.replace("tel:", "")))
                } else {
                    if (feature?.openLinksInExternalBrowser == true)
                        host?.openExternalLink(url)
                    else
                        host?.openInWebView(url, feature?.title)
                }
                return true
            } ?: return true
        }
    }

    private var playerController: YouTubePlayer? = null

    val fullScreenListener = object : PlayerEventListener {
        override fun onPlaying() {}
        override fun onPaused() {}
        override fun onBufferingChanged(buffering: Boolean) {}
        // When a landscape-oriented feature's video ends while the host is not full screen, the
        // player is switched to full screen.
        override fun onEnded() {
            feature?.also {
                if ((it.videoOrientationAndroid == Startup.Orientation.LANDSCAPE) &&
                    host?.isFullScreen() == false
                ) playerController?.setFullScreen(true)
            }
        }
    }

    val youTubeListener = object : PlayerInitListener {
        override fun onPlayerReady(player: YouTubePlayer) {
            // Keeps the handle used by pause, setFullScreen, reload and dispose elsewhere in this
            // class.
            playerController = player
        }

        override fun onFullScreenChanged(fullScreen: Boolean) {
            // Reloads the article's video on every full-screen change, passing an empty id when
            // the item has no video URL.
            playerController?.loadVideo(
                newsItem?.item?.videoUrl?.extractYouTubeVideoId() ?: "",
                newsItem?.title
            )
        }
    }

    val playbackListener = object : FullScreenListener {
        override fun onVisibilityChanged(visible: Boolean) {
            host?.setFullScreenMode(visible)
            // Leaving visibility hides the video and pauses playback; becoming visible shows the
            // controls.
            if (!visible) {
                host?.hideVideo()
                playerController?.pause()
            } else {
                host?.showControls()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        playerController?.setFullScreen(false)
    }

    override fun onConfigChanged(delegate: VideoPlayerDelegate?) {
        playerListener = delegate
        // The delegate gets a one-item playlist starting at index 0; with no article it is only
        // stored.
        newsItem?.also { delegate?.setPlaylist(listOf(it), 0) }
    }

    fun stopPlaybackIfActive() {
        // Pauses only when the host reports playback in progress and the player handle exists.
        host?.isPlaying()?.also {
            if (it) playerController?.pause()
        }
    }

    fun setFullScreen(enable: Boolean) {
        playerController?.setFullScreen(enable)
    }

    // Intentionally empty
    fun onViewShown() {}

    fun showNextGalleryItem() {
        // With pageIndex unset, currentIndex 1 and four items, index becomes 2, pageIndex is set
        // and the label reads "3/4". At the last item the index is not set, so the label repeats.
        var index = pageIndex.value ?: 0
        if (pageIndex.value == null) index = currentIndex
        index++
        if (index < (galleryItems?.size ?: 0)) pageIndex.setValue(index)
        pageLabel.setValue("${(pageIndex.value ?: 0) + 1}/${galleryItems?.size}")
    }

    fun showPreviousGalleryItem() {
        var index = pageIndex.value ?: 0
        // The first step back starts from currentIndex - 1; a result below zero or past the end
        // leaves pageIndex unchanged.
        if (pageIndex.value == null) index = currentIndex - 1 else index--
        if (index >= 0 && index < (galleryItems?.size ?: 0)) pageIndex.setValue(index)
        pageLabel.setValue("${(pageIndex.value ?: 0) + 1}/${galleryItems?.size}")
    }

    private var detailDisposer: Disposable? = null
    /**
     * Given to the view binding, which hands over the disposable of the detail content it creates.
     */
    val disposerProvider = object : DisposableCallback {
        override fun addDisposable(disposer: Disposable) {
            detailDisposer = disposer
        }
    }

    private var viewDisposer: Disposable? = null
    override fun addDisposable(disposer: Disposable) {
        viewDisposer = disposer
    }

    /**
     * Releases view and detail disposables, drops the video delegate, disposes the YouTube player
     * and removes the lifecycle registration made in bind.
     */
    override fun onActivated() {
        super.onActivated()
        viewDisposer?.dispose()
        viewDisposer = null
        playerListener = null
        detailDisposer?.dispose()
        detailDisposer = null
        playerController?.dispose()
        playerController = null
        appLifecycleManager.removeListener(this)
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun setupOptionsMenu() {
        // An empty station id is used when there is no current station.
        val stationId = StationManager.getCurrentStation()?.stationId ?: ""
        host?.showNewsDetail(
            BannerInfo(
                newsItem?.theImageUrl,
                newsItem?.imageErrorUrl,
                newsItem?.let {
                    // The banner item id is built from the station id and the item's feature and
                    // feed ids, with empty strings for missing ids.
                    FeedItemIdBuilder(
                        stationId,
                        it.feature?.id ?: "", it.feed?.id ?: ""
                    ).build()
                },
                newsItem?.title ?: "",
                newsItem?.item?.publishedDate?.parseDate()
                    ?.formatDate(format = "d MMM yyyy HH:mm") ?: ""
            ), listOf(
                BannerAction(
                    ActionIcon.share,
                    strings.options_menu_share ?: "",
                    ShareAction.SHARE) {
                    // The share sheet is built only when both a current station and a host exist;
                    // otherwise tapping does nothing.
                    StationManager.getCurrentStation()?.also { station ->
                        host?.also { host ->
                            host.share(
                                shareSheet = articleShare(
                                    newsItem?.title,
                                    strings.share_article_text ?: "",
                                    station.name ?: "",
                                    station.twitterHandle,
                                    newsItem?.item?.link ?: ""
                                )
                            )
                        }
                    }
                },
                BannerAction(
                    ActionIcon.openLink,
                    strings.options_menu_open_link ?: "",
                    ShareAction.SHARE) {
                    newsItem?.item?.link?.also {
                        // Opens the article link in the external browser through the navigator's
                        // view, doing nothing without a link or navigator.
                        navigator?.view?.openExternalBrowser(it)
                    }
                }
            )
        )
    }
}
