/*
 * Drives a video hero item. It shows the bound slide's image and, as the metadata state changes, a
 * title taken from the now-playing track, the current show or the current player service.
 * bindSlide posts the slide image, renders once from the repository's current state and then
 * observes later states. Each later state goes through a companion helper that records the state
 * before rendering again, and onCleared removes the observer. currentTitle and currentArtist are
 * kept beside the posted LiveData so buildBannerInfo can build a banner from them.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.home2Video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.hero.BannerViewModel
import app.livedata.HostedViewModel
import app.player2.PlayerManager
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.tracks.TracksFeedRepo
import metadata.MetaDataRepo
import metadata.MetaDataState

/**
 * View model for a hero video item
 */
class HomeTwoVideoVM : BannerViewModel<HomeTwoVideoVM.HomeTwoVideoNavigator>() {

    interface HomeTwoVideoNavigator : HostedViewModel.ViewModelHost<HomeTwoVideoVM> {
        fun openSlide(slide: Startup.Station.Feature.HeroSlide)
    }

    /**
     * Dynamic hero state
     */
    private var heroState: MetaDataState = MetaDataState.STATE_UNKNOWN

    /**
     * App languages
     */
    lateinit var strings: Languages.Language.Strings

    /**
     * App style
     */
    lateinit var style: Styles.Style

    /**
     * Visibility of the title label
     */
    val titleVisible = MutableLiveData<Boolean?>()

    /**
     * Title label text
     */
    val titleText = MutableLiveData<String?>()

    /**
     * Image URL of the audio
     */
    val imageUrl = MutableLiveData<String?>()

    /**
     * Icon URL of the audio
     */
    val iconUrl = MutableLiveData<String?>()

    /**
     * Visibility of the image
     */
    val imageVisible = MutableLiveData<Boolean?>()


    private var currentSlide: Startup.Station.Feature.HeroSlide? = null
    private var currentTitle: String? = null
    private var currentArtist: String? = null

    companion object {

        /**
         * Handle a hero change state
         * @param vm The [HomeTwoVideoVM] view model
         * @param heroState The new [MetaDataState]
         */
        private fun handleHeroState(vm: HomeTwoVideoVM, heroState: MetaDataState) {
            // The state is stored before rendering so that the field always matches what
            // updateHero last drew.
            vm.heroState = heroState
            vm.updateHero(heroState)
        }

    }

    private val heroStateObserver = Observer<MetaDataState> { heroState ->
        handleHeroState(this, heroState)
    }

    private fun updateHero(heroState: MetaDataState) {
        // Nothing is posted while the state is unknown, so the labels keep whatever was posted
        // before, or stay unset before the first known state.
        if (heroState == MetaDataState.STATE_UNKNOWN) return

        val currentShow = ScheduleFeedRepo.getCurrentShow()
        val nowPlaying = TracksFeedRepo.getCurrentNowPlaying()
        val currentService = PlayerManager.currentService
        val desc = StationManager.getHeroDescription(heroState)
        // The image shows only when the state's hero description is non-empty; a null or ""
        // description hides it.
        imageVisible.postValue(!desc.isNullOrEmpty())

        // States ONE and TWO show the track as title and artist. FIVE and SIX show the player
        // service title, and THREE shows the current show title. Every other known state hides the
        // title and clears both stored parts.
        if (heroState != MetaDataState.STATE_ONE && heroState != MetaDataState.STATE_TWO) {
            if (heroState == MetaDataState.STATE_FIVE || heroState == MetaDataState.STATE_SIX) {
                titleVisible.postValue(true)

                currentTitle = currentService?.title
                currentArtist = null
                // The service title is posted as it is, so a missing service posts null to a
                // visible label.
                titleText.postValue(currentTitle)
            } else {
                if (heroState == MetaDataState.STATE_THREE) {
                    titleVisible.postValue(true)

                    currentTitle = currentShow?.title
                    currentArtist = null

                    titleText.postValue(currentTitle)
                } else {
                    titleVisible.postValue(false)

                    currentTitle = null
                    currentArtist = null

                    titleText.postValue(null)
                }
            }
        } else {
            titleVisible.postValue(true)

            currentTitle = nowPlaying?.trackTitle
            currentArtist = nowPlaying?.trackArtist
            // Joined with a dash, e.g. title "Song" and artist "Band" give "Song - Band"; the two
            // parts stay stored separately for the banner.
            val title = "$currentTitle - $currentArtist"
            titleText.postValue(title)
        }
    }

    /**
     * Reads what the LiveData fields hold, which is only what postValue has already delivered on
     * the main thread; a missing title or artist becomes an empty string, and no image id is
     * passed.
     */
    override fun buildBannerInfo(): BannerInfo {
        return BannerInfo(
            imageUrl.value, iconUrl.value, null,
            currentTitle ?: "", currentArtist ?: ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        MetaDataRepo.removeObserver(heroStateObserver)
    }

    /**
     * Bind the slide to the view model
     * @param slide The [Startup.Station.Feature.HeroSlide] item to bind
     */
    fun bindSlide(slide: Startup.Station.Feature.HeroSlide) {
        currentSlide = slide

        imageUrl.postValue(slide.url)

        // Renders from the current state first, then subscribes, so the view has content before
        // any change arrives.
        MetaDataRepo.apply {
            updateHero(currentState)
            addObserver(heroStateObserver)
        }
    }

    /**
     * Open the slide
     */
    fun openSlide() {
        // Does nothing until a slide has been bound, or while no host is attached.
        currentSlide?.let { host?.openSlide(it) }
    }
}
