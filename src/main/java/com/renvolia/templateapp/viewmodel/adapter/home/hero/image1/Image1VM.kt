/*
 * Keeps the hero slide for an image hero and exposes its url for binding; url stays null until
 * setHeroSlide copies it from a slide.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.hero.image1

import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup

class Image1VM : HostedViewModel<HostedViewModel.ViewModelHost<*>>() {

    private var heroSlide: Startup.Station.Feature.HeroSlide? = null

    private var url: String? = null

    fun getUrl(): String? = url

    fun setHeroSlide(slide: Startup.Station.Feature.HeroSlide) {
        heroSlide = slide
        url = slide.url
    }

    override fun onCleared() {
        super.onCleared()
    }

}
