/*
 * Prepares one ODItem row for display and playback. bind computes the title, date, lock flag and
 * bookmark id, and subscribes to login changes. It then initialises a lazily created
 * PlayerDownloadViewModel with the item, its playlist and the injected player and downloadManager,
 * so both must be assigned before bind. Play and download clicks check or forward the bound item,
 * and isCurrentService defers to the player model.
 */
package com.renvolia.templateapp.viewmodel.adapter.od

import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.media.PlayerDownloadViewModel
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.datetime.DateFormatter
import app.datetime.DateParser
import download.DownloadManager3
import download.DownloadRequest
import station.images.FeedItemIdBuilder
import login.LoginManager
import playback3.MediaService
import playback3.PlayerController

class ODItemVM : HostedViewModel<ODItemVM.View>() {

    interface View : HostedViewModel.ViewModelHost<ODItemVM> {

        fun openDownload(request: DownloadRequest)

    }

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    lateinit var player: PlayerController
    lateinit var downloadManager: DownloadManager3

    val locked = MutableLiveData<Boolean>()
    private var loginLiveData: MutableLiveData<Boolean>? = null
    private var layoutType: Startup.LayoutType? = null

    var odItem: ODItem? = null
        private set

    var title: String? = null
        private set

    var date: String? = null
        private set

    var bookmarkId: Int? = null
        private set

    val playerViewModel: PlayerDownloadViewModel by LazyViewModel(
        this,
        PlayerDownloadViewModel::class
    )

    private var downloadArgs: DownloadRequest? = null

    override fun onCleared() {
        super.onCleared()
        loginLiveData?.removeObserver(loginObserver)
    }

    fun onPlayClicked() {
        val odItem = odItem
        // With no bound item or no feature, the lock defaults to false and playback proceeds. A
        // locked item only clears the login loading flag.
        val lock = odItem?.feature?.shouldLockForLoginState(LoginManager.isLoggedIn()) ?: false
        if (lock) {
            LoginManager.setLoading(false)
            return
        } else playerViewModel.playOrRetry()
    }

    fun onDownloadClicked() {
        val odItem = odItem ?: return
        // The request carries the item's downloadTitle and the item itself, and its remaining
        // arguments are null.
        host?.openDownload(DownloadRequest(odItem.downloadTitle, null, odItem, null))
    }

    fun isCurrentService(service: MediaService?) =
        playerViewModel.isCurrentService(service)

    fun bind(theme: Startup.LayoutType, odItem: ODItem, playlist: List<ODItem>) {

        this.layoutType = theme
        this.odItem = odItem

        // Parses the raw publishDate and reformats it as day, short month and year. date is null
        // when publishDate is missing or the parser gives null.
        date = odItem.publishDate?.let {
            DateParser.parse(
                it
            )
        }?.let { parsedDate ->
            DateFormatter.format(
                parsedDate,
                "d MMM yyyy"
            )
        }

        // Uses the same HTML-to-text conversion as the news titles: tags are removed, entities
        // decoded and a null title treated as empty.
        title = HtmlCompat.fromHtml(odItem.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        locked.value = odItem.feature.shouldLockForLoginState(LoginManager.isLoggedIn())

        loginLiveData = LoginManager.loginState2
        loginLiveData?.observeForever(loginObserver)

        val stationId = StationManager.currentStation?.stationId
        val featureId = odItem.feature.id
        val odItemId = odItem.feed.id
        // bookmarkId is set only when the station, feature and feed ids are all present; otherwise
        // it keeps its last value.
        if (stationId != null && featureId != null && odItemId != null) {
            bookmarkId = FeedItemIdBuilder(stationId, featureId, odItemId).build()
        }

        downloadArgs = DownloadRequest(null, null, odItem, null)

        // Reads player and downloadManager here, so their lateinit assignments must already have
        // happened.
        playerViewModel.init(service = odItem, list = playlist, player = player, downloadManager = downloadManager)

    }

    // Keeps the lock state in step with login changes
    private val loginObserver = Observer<Boolean> {
        // Without a bound item or feature, the previous locked value is kept.
        val lock = odItem?.feature?.shouldLockForLoginState(it)
        locked.value = lock ?: locked.value
    }

}
