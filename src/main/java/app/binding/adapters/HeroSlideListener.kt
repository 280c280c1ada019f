/*
 * Callback that receives a selected action together with its hero slide, which may be null.
 */
package app.binding.adapters

import com.renvolia.templateapp.core.startup.Startup

interface HeroSlideListener {
    fun onHeroSlideSelected(action: ActionType, slide: Startup.Station.Feature.HeroSlide?)
}
