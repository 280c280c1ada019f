/*
 * Exposes LiveData for a schedule hero that shows the on-air episode from ScheduleFeedRepo.
 * setHeroSlide stores the slide, fills the fields from getCurrentShow and then starts observing
 * the current episode and its progress. Episode emissions go through updateEpisode, while progress
 * values go straight into progress. buildBannerInfo takes a snapshot of the current LiveData
 * values, and onCleared stops both observations.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.schedule1

import app.hero.BannerViewModel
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
import app.livedata.HostedViewModel as ViewModelHostProvider
import app.livedata.HostedViewModel
import app.theme.ColorCode
import app.theme.ColorInt

class Schedule1VM : BannerViewModel<Schedule1VM.Navigator>() {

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

    /**
     * Kept in fields so that onCleared can pass the same observer instances to the stop calls.
     */
    private val episodeObserver = Observer<Episode?> {
        updateEpisode(it)
    }

    private val progressObserver = Observer<Int> {
        progress.setValue(it)
    }

    /**
     * With an episode, it shows the episode's title, time and widescreen image and keeps the slide
     * URL as a fallback. With null, it clears the text, moves the slide URL into imageUrl and sets
     * slideUrl to null.
     */
    private fun updateEpisode(itx: Episode?) {
        val slidex = heroSlide?.url
        itx?.also {
            hasEpisode.setValue(true)
            // strings must be assigned before setHeroSlide, because the first call reaches this
            // line.
            onAirLabel.setValue(strings.schedule_programme_onair)
            title.setValue(it.episodeTitle)
            time.setValue(it.getTime())
            imageUrl.setValue(it.widescreenImage)
            slideUrl.setValue(slidex)
            hasDescription.setValue(it.episodeDescription != null)
        } ?: run {
            hasEpisode.setValue(false)
            title.setValue("")
            time.setValue("")
            imageUrl.setValue(heroSlide?.url)
            slideUrl.setValue(null)
        }
    }

    fun onMoreInfoClicked() {
        host?.onAction(ActionType.MORE_INFO)
    }

    fun onMoreClicked() {
        host?.onAction(ActionType.MORE)
    }

    /**
     * Null text values become empty strings. With no episode, this gives imageUrl equal to the
     * slide URL, errorImageUrl null, and an empty title and subtitle.
     */
    override fun buildBannerInfo(): BannerInfo {
        return BannerInfo(
            imageUrl = imageUrl.value,
            errorImageUrl = slideUrl.value,
            errorImageRes = null,
            title = title.value ?: "",
            subTitle = time.value ?: ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        ScheduleFeedRepo.stopObservingCurrentEpisode(episodeObserver)
        ScheduleFeedRepo.stopObservingCurrentEpisodeProgress(progressObserver)
    }

    /**
     * Seeds the state synchronously from the current show before observing, so the fields are
     * populated even before the repository emits.
     */
    fun setHeroSlide(heroSlide: Startup.Station.Feature.HeroSlide) {
        this.heroSlide = heroSlide
        updateEpisode(ScheduleFeedRepo.getCurrentShow())
        ScheduleFeedRepo.startObservingCurrentEpisode(episodeObserver)
        ScheduleFeedRepo.startObservingCurrentEpisodeProgress(progressObserver)
    }

}
