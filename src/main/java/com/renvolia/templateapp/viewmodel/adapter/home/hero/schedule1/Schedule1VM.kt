package com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import banner.BannerInfo
import app.binding.adapters.ActionType
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.schedule.ScheduleFeedRepo
import com.renvolia.templateapp.core.schedule.getTime
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import host.ViewModelHostProvider
import app.livedata.HostedViewModel
import app.theme.ColorCode
import app.theme.ColorInt

/**
 * Hero card view model showing the current schedule episode, or the hero slide image when nothing
 * is on air.
 */
class Schedule1VM : HostedViewModel<Schedule1VM.Navigator>() {

    interface Navigator : ViewModelHostProvider.ViewModelHost<Schedule1VM> {
        fun onAction(action: ActionType)
    }

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode
    lateinit var heroIconColor: ColorInt

    val onAirLabel = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val time = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()
    val slideUrl = MutableLiveData<String>()
    val hasEpisode = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    val hasDescription = MutableLiveData<Boolean>()

    private var heroSlide: Startup.Station.Feature.HeroSlide? = null

    private val episodeObserver = Observer<Episode?> {
        updateEpisode(it)
    }

    private val progressObserver = Observer<Int> {
        progress.p(it)
    }

    /**
     * A null episode means nothing is on air, and the card falls back to the slide image.
     */
    private fun updateEpisode(itx: Episode?) {
        val slidex = heroSlide?.url
        itx?.also {
            hasEpisode.p(true)
            onAirLabel.p(strings.schedule_programme_onair)
            title.p(it.episodeTitle)
            time.p(it.getTime())
            imageUrl.p(it.widescreenImage)
            slideUrl.p(slidex)
            // Unlike the podcasts card, an empty but non-null description still counts as present.
            hasDescription.p(it.episodeDescription != null)
        } ?: run {
            hasEpisode.p(false)
            title.p("")
            time.p("")
            imageUrl.p(heroSlide?.url)
            // hasDescription and onAirLabel keep their last values when the episode goes away.
            slideUrl.p(null)
        }
    }

    fun onMoreInfoClicked() {
        host?.onAction(ActionType.MORE_INFO)
    }

    fun onMoreClicked() {
        host?.onAction(ActionType.MORE)
    }

    /**
     * Both fields default to an empty string, so a banner built before any episode arrives has a
     * blank title and subtitle.
     */
    override fun getBannerInfo(): BannerInfo {
        return BannerInfo(
            backgroundUrl = imageUrl.value,
            pictureUrl = slideUrl.value,
            theme = null,
            title = title.value ?: "",
            subtitle = time.value ?: ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        ScheduleFeedRepo.stopObservingCurrentEpisode(episodeObserver)
        ScheduleFeedRepo.stopObservingCurrentEpisodeProgress(progressObserver)
    }

    fun setHeroSlide(heroSlide: Startup.Station.Feature.HeroSlide) {
        this.heroSlide = heroSlide
        // The current show is applied at once because the observers may not deliver a value until
        // the next change.
        updateEpisode(ScheduleFeedRepo.getCurrentShow())
        ScheduleFeedRepo.startObservingCurrentEpisode(episodeObserver)
        ScheduleFeedRepo.startObservingCurrentEpisodeProgress(progressObserver)
    }

}
