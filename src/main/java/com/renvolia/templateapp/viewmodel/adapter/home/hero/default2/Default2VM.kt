/*
 * Keeps a hero slide's image URL, station-derived colour and text visibility in step with the
 * metadata state, and passes option picks from a child options model on to its host. bindSlide
 * stores the slide and wires up the options model. It then renders once from MetaDataRepo's
 * current state and registers an observer so that each later state change runs updateHero again.
 * onCleared removes that observer.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.default2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.HomeHeroOptionsVM
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.binding.adapters.ActionType
import app.livedata.HostedViewModel
import metadata.MetaDataRepo
import metadata.MetaDataState
import station.images.HeroIdBuilder

class Default2VM : HostedViewModel<Default2VM.Default2Navigator>(), HomeHeroOptionsVM.OptionListener {

    interface Default2Navigator : HostedViewModel.ViewModelHost<Default2VM> {
        fun onActionSelected(type: ActionType)
    }

    private var slide: Startup.Station.Feature.HeroSlide? = null
    var heroUrl: String? = null
        private set
    var heroColor: Int? = null
        private set
    private var heroState: MetaDataState = MetaDataState.STATE_UNKNOWN

    val heroOptions by LazyViewModel(this, HomeHeroOptionsVM::class)
    val heroTextVisible = MutableLiveData<Boolean?>()

    private val heroStateObserver = Observer<MetaDataState> { heroState ->
        this.heroState = heroState
        updateHero(heroState)
    }

    private fun updateHero(heroState: MetaDataState) {
        heroUrl = slide?.url

        StationManager.currentStation?.stationId?.let {
            // heroColor is assigned only when a current station with an id exists; otherwise it
            // keeps its earlier value, which is null before the first successful bind.
            heroColor = HeroIdBuilder(it, Startup.HeroType.DEFAULT_THEME_2).build()
        }

        heroOptions.buildOptions(heroState)

        val desc = StationManager.getHeroDescription(heroState)
        // A null or empty description for this state hides the text, e.g. "" posts false.
        heroTextVisible.postValue(!desc.isNullOrEmpty())
    }

    override fun onCleared() {
        super.onCleared()
        MetaDataRepo.removeObserver(heroStateObserver)
    }

    fun bindSlide(slide: Startup.Station.Feature.HeroSlide) {
        this.slide = slide
        // The host is set before binding so that picks made in the options model reach
        // onOptionSelected, which forwards only the action type.
        heroOptions.host = this
        heroOptions.bindHeroSlide(slide)

        MetaDataRepo.apply {
            updateHero(currentState)
            addObserver(heroStateObserver)
        }
    }

    override fun onOptionSelected(type: ActionType, slide: Startup.Station.Feature.HeroSlide?) {
        host?.onActionSelected(type)
    }
}
