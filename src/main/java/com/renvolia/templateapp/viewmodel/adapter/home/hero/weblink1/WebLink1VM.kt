/*
 * Presents a web-link hero slide whose url, featureId and visibility follow the shared
 * MetaDataRepo state. setSlide stores the slide and applies the repo's current state at once. It
 * then registers an observer so that later state changes re-run the same update, and onCleared
 * unregisters that observer. openLink passes the slide's link and title to a HomeView, and
 * openMoreInfo forwards a MORE_INFO action to the host.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.weblink1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.adapters.ActionType
import app.core.internal.StationManager
import app.home.hero.HomeView
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import station.images.HeroIdBuilder
import metadata.MetaDataRepo
import metadata.MetaDataState

class WebLink1VM() : HostedViewModel<WebLink1VM.View>() {

    interface View : HostedViewModel.ViewModelHost<WebLink1VM> {

        fun onAction(action: ActionType)

    }

    lateinit var strings: Languages.Language.Strings

    var slide: Startup.Station.Feature.HeroSlide? = null
        private set

    var featureId: Int? = null
        private set(value) {
            field = value
        }

    private var heroState = MetaDataState.STATE_UNKNOWN
    val url = MutableLiveData<String>()
    val visible = MutableLiveData<Boolean>()

    private fun updateFromHeroState(state: MetaDataState) {
        // An unknown state leaves url, featureId and visible exactly as they were.
        if (state == MetaDataState.STATE_UNKNOWN) return
        url.value = slide?.url

        val stationId = StationManager.currentStation?.stationId
        // With no current station, featureId keeps its previous value, which is null before the
        // first successful build.
        if (stationId != null) {
            featureId =
                HeroIdBuilder(stationId, Startup.HeroType.WEBLINK_THEME_1).build()
        }

        // Only shown when the current state has a description to display
        visible.value =
            !StationManager.getHeroDescription(state)
                .isNullOrEmpty()
    }

    fun setSlide(slide: Startup.Station.Feature.HeroSlide) {
        this.slide = slide
        updateFromHeroState(MetaDataRepo.currentState)
        MetaDataRepo.addObserver(heroStateObserver)
    }

    fun openLink(callback: HomeView) {
        // Does nothing when there is no slide or the slide has no linkUrl; the title passed along
        // may still be null.
        slide?.linkUrl?.let {
            callback.openLink(it, slide?.title)
        }
    }

    fun openMoreInfo() {
        host?.onAction(ActionType.MORE_INFO)
    }

    override fun onCleared() {
        super.onCleared()
        MetaDataRepo.removeObserver(heroStateObserver)
    }

    private val heroStateObserver = Observer<MetaDataState> { state ->
        heroState = state
        updateFromHeroState(state)
    }

}
