/*
 * Exposes LiveData for a podcast hero card that mirrors whatever the shared player is currently
 * playing. setHeroSlide stores the slide, fills every field once from player.currentService, and
 * then attaches a selection listener and an event listener to the player. A selection change
 * re-reads player progress and re-runs updateFromService. PROGRESS events from on-demand IP
 * sources push only the progress value. lastService is shared between updates so that title and
 * artwork are rewritten only when the selection changes, and onCleared detaches both listeners.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1

import androidx.lifecycle.MutableLiveData
import app.binding.adapters.ActionType
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.livedata.HostedViewModel as ViewModelHostProvider
import app.livedata.HostedViewModel
import playback3.AudioEvent
import playback3.MediaService
import playback3.PlaybackSource
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.SelectionListener
import playback3.SourceType
import app.core.internal.StationManager
import app.theme.ColorCode

class Podcasts1VM : HostedViewModel<Podcasts1VM.Navigator>() {

    interface Navigator : ViewModelHostProvider.ViewModelHost<Podcasts1VM> {
        fun onAction(action: ActionType)
    }

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style

    lateinit var primaryColor: ColorCode
    /**
     * Must be assigned before setHeroSlide or onCleared run, because both dereference it; reading
     * an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var player: PlayerController

    val title = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()
    val thumbnail = MutableLiveData<String>()
    val isPlaying = MutableLiveData<Boolean>()
    val isAvailable = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val hasDescription = MutableLiveData<Boolean>()

    /**
     * Starts as null, so the first ODItem or Episode always differs from it and fills the title
     * and images.
     */
    private var lastService: MediaService? = null
    private var heroSlide: Startup.Station.Feature.HeroSlide? = null

    private val playerListener = object : PlayerEventListener {
        override fun playerEventReceived(evt: AudioEvent) {
            // Only on-demand IP sources report progress here, and a null data payload gives 0.
            if (evt.currentSourceType == SourceType.IP_OD) {
                if (evt.event == AudioEvent.EventType.PROGRESS) {
                    progress.setValue(evt.data?.getInt("progress", 0) ?: 0)
                }
            }
        }
    }

    private var serviceListener: SelectionListener = object : SelectionListener {
        override fun onSourceSelected(playbackSource: PlaybackSource) {}

        // Reads progress straight from the player so the bar matches the new service before its
        // next PROGRESS event arrives.
        override fun onServiceSelected(MediaService: MediaService) {
            progress.setValue(player.progress)
            updateFromService()
        }
    }

    /**
     * ODItem and Episode both mark playback as available and differ only in where the title,
     * image, thumbnail and description come from. Any other service, including null, shows an
     * empty title over the hero slide image.
     */
    private fun updateFromService() {
        player.currentService.also {
            if (it is ODItem) {
                isPlaying.setValue(true)
                isAvailable.setValue(true)

                // Title and artwork only change when another service is selected
                if (it != lastService) {
                    title.setValue(it.title)
                    imageUrl.setValue(it.imageUrl)
                    thumbnail.setValue(it.feed.thumbnailImageUrl)
                }
                hasDescription.setValue(!it.description.isNullOrEmpty())
            } else if (it is Episode) {
                isPlaying.setValue(true)
                isAvailable.setValue(true)

                if (it != lastService) {
                    title.setValue(it.title)
                    // Square artwork is preferred, and the widescreen image is used when
                    // squareImage is null.
                    imageUrl.setValue(it.squareImage ?: it.widescreenImage)
                    thumbnail.setValue(StationManager.getDefaultImageUrl(Startup.FeatureType.SCHEDULE))
                }
                hasDescription.setValue(!it.episodeDescription.isNullOrEmpty())
            } else {
                isPlaying.setValue(false)
                isAvailable.setValue(false)
                title.setValue("")
                imageUrl.setValue(heroSlide?.url)
                thumbnail.setValue(null)
            }
            // Recorded after every branch, so going from item A to a non-OD service and back to A
            // counts as a change, and A's artwork is written again.
            lastService = it
        }
    }

    /**
     * Removes exactly the two listener instances that setHeroSlide attached.
     */
    override fun onCleared() {
        super.onCleared()
        player.removeProgressListener(serviceListener)
        player.removePlayerEventListener(playerListener)
    }

    /**
     * State is filled before the listeners are attached, so the first callback compares against a
     * lastService that is already set rather than null.
     */
    fun setHeroSlide(heroSlide: Startup.Station.Feature.HeroSlide) {
        this.heroSlide = heroSlide
        updateFromService()

        player.setProgressListener(serviceListener)
        player.addPlayerEventListener(playerListener)
    }

    fun onMoreInfoClicked() {
        host?.onAction(ActionType.MORE_INFO)
    }

    fun onMoreClicked() {
        host?.onAction(ActionType.MORE)
    }

}
