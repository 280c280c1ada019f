/*
 * Exposes a player's titles, artwork and skip availability as LiveData and forwards play, pause,
 * skip and seek requests to the PlayerController. init must run first: it stores the controller,
 * registers this model as its progress listener and seeds the LiveData; until then, commands do
 * nothing. Selection callbacks from the controller refresh the service state, titles, artwork and
 * navigation flags, and onCleared unregisters and drops the controller.
 */
package playback

import androidx.lifecycle.MutableLiveData
import app.livedata.BaseViewModel
import app.media.DefaultTimeFormatter
import app.media.PlayerViewModel as ServiceStateViewModel
import app.media.TimeFormatter
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.SelectionListener

open class PlayerViewModel : BaseViewModel(), SelectionListener {

    private var player: PlayerController? = null
    /**
     * Default formatters handed to serviceState.init when init's caller omits its own.
     */
    private var liveTimeFormatter : TimeFormatter = DefaultTimeFormatter()
    private var odTimeFormatter : TimeFormatter = DefaultTimeFormatter()

    val title = MutableLiveData<String>()
    val subTitle = MutableLiveData<String>()
    val artImageUrl = MutableLiveData<String>()
    val artImageErrorUrl = MutableLiveData<String?>()
    val artImageErrorRes = MutableLiveData<Int?>()
    val serviceState = ServiceStateViewModel()
    val canGoNext = MutableLiveData<Boolean>()
    val canGoPrevious = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // Removes this model as the controller's listener before the reference is dropped, after
        // which commands become no-ops.
        player?.removeProgressListener(this)
        player = null
        serviceState.onCleared()
    }

    fun init(title:String = "",
             subTitle: String = "",
             artImageUrl: String = "",
             artImageErrorUrl: String? = null,
             artImageErrorRes: Int? = null,
             player: PlayerController,
             liveTimeStringFormatter: TimeFormatter = liveTimeFormatter,
             odTimeStringFormatter: TimeFormatter = odTimeFormatter) {
        this.player = player
        player.setProgressListener(this)
        updateTitles(title, subTitle)
        setArtImage(artImageUrl, artImageErrorUrl, artImageErrorRes)
        serviceState.init(player.currentService, null, player, liveTimeStringFormatter,odTimeStringFormatter )
        updateNavigation()
    }

    fun play() {
        player?.refresh()
    }

    fun pause() {
        player?.reset()
    }

    fun setArtImage(artImageUrl: String, artErrorUrl: String? = null, artErrorRes: Int? = null) {
        this.artImageUrl.setValue(artImageUrl)
        artImageErrorUrl.setValue(artErrorUrl)
        artImageErrorRes.setValue(artErrorRes)
    }

    fun updateTitles(title: String, subTitle: String) {
        this.title.setValue(title)
        this.subTitle.setValue(subTitle)
    }

    fun skipNext() {
        player?.skipToNext()
    }

    /** The expanded play bar's seek buttons: 30 s back or forward within the current item. */
    fun seekBackward() {
        // Clamped at zero: from 12 000 ms it seeks to 0, not -18 000.
        player?.let { it.seekTo((it.positionMs - 30_000L).coerceAtLeast(0L)) }
    }

    fun seekForward() {
        // The target is not capped at the item's duration.
        player?.let { it.seekTo(it.positionMs + 30_000L) }
    }

    fun skipPrevious() {
        player?.skipToPrevious()
    }

    private fun updateNavigation() {
        // Without a controller both flags read false.
        canGoNext.setValue(player?.hasNext() ?: false)
        canGoPrevious.setValue(player?.hasPrevious() ?: false)
    }

    override fun onSourceSelected(source: PlaybackSource) {
        // Only the service state follows a source change; titles and artwork keep their values.
        serviceState.setService(player?.currentService)
    }

    override fun onServiceSelected(service: MediaService) {
        serviceState.setService(service)
        updateTitles(service?.title ?: "", service?.description ?: "")
        val url = service?.imageUrl ?: ""
        val errorUrl = service?.imageErrorUrl ?: ""
        // Missing values become empty strings and -1 here, unlike setArtImage's null defaults.
        val errorRes = service?.imageErrorRes ?: -1
        setArtImage(url, errorUrl, errorRes)
        updateNavigation()
    }
}
