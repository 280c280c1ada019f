/*
 * Backs a default-themed hero slide. bind stores the slide and its url, derives themeColor from
 * the current station id, and subscribes to metadata updates. Each update then recomputes hasText,
 * which is true only when the station manager gives a non-empty hero description for that state.
 * The observer stays registered from bind until onCleared, and onMoreClick hands the stored slide
 * to the host.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.default1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.adapters.ActionType
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.theme.ColorInt
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import station.images.HeroIdBuilder
import metadata.MetaDataRepo
import metadata.MetaDataState

class Default1VM(
    private var heroIconColor: ColorInt
) : HostedViewModel<Default1VM.HeroListener>() {

    interface HeroListener : ViewModelHost<Default1VM> {
        fun onHeroAction(action: ActionType, heroSlide: Startup.Station.Feature.HeroSlide?)
    }

    lateinit var strings: Languages.Language.Strings

    private var heroSlide: Startup.Station.Feature.HeroSlide? = null
    private var themeColor: Int? = null
    private var url: String? = null

    private val hasText: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The lambda calls back into this instance, so the repository keeps this view model alive
     * until onCleared removes the observer.
     */
    private val heroStateObserver = Observer<MetaDataState> { heroState ->
        onHeroStateChanged(this, heroState)
    }

    private fun onHeroStateChanged(vm: Default1VM, heroState: MetaDataState) {
        vm.updateHasText(heroState)
    }

    private fun updateHasText(metaDataState: MetaDataState) {
        // A null description and an empty one both give false. hasText holds no value until the
        // first metadata update arrives.
        hasText.value = !StationManager.getHeroDescription(metaDataState).isNullOrEmpty()
    }

    fun getThemeColor() = themeColor

    fun getHasText() = hasText

    fun getUrl() = url

    fun getHeroIconColor() = heroIconColor

    fun bind(heroSlide: Startup.Station.Feature.HeroSlide) {
        this.heroSlide = heroSlide
        this.url = heroSlide.url

        // With no current station, themeColor keeps the value an earlier bind set, or stays null.
        StationManager.getCurrentStation()?.stationId?.let {
            themeColor = HeroIdBuilder(stationId = it, heroType = Startup.HeroType.DEFAULT_THEME_1).build()
        }

        // Adding the same observer again on a later bind keeps it registered once.
        MetaDataRepo.addObserver(heroStateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        MetaDataRepo.removeObserver(heroStateObserver)
    }

    /**
     * Sends a null slide if bind has not run yet; nothing happens while no host is attached.
     */
    fun onMoreClick() {
        host?.onHeroAction(ActionType.MORE, heroSlide)
    }
}
