/*
 * Holds one hero slide for a video card. setSlide stores the slide and publishes its url.
 * playSlide later hands the stored slide to the attached host to open.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.video1

import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup

class Video1VM() : HostedViewModel<Video1VM.View>() {

    interface View : HostedViewModel.ViewModelHost<Video1VM> {

        fun openSlide(slide: Startup.Station.Feature.HeroSlide)

    }

    lateinit var strings: Languages.Language.Strings

    private var slide: Startup.Station.Feature.HeroSlide? = null

    val url = MutableLiveData<String>()

    fun setSlide(slide: Startup.Station.Feature.HeroSlide) {
        this.slide = slide
        url.value = slide.url
    }

    fun playSlide() {
        // Nothing happens until setSlide has run, and the call is also skipped when no host is
        // attached.
        val slide = slide ?: return
        host?.openSlide(slide)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
