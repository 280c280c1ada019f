/*
 * loadAreas copies the area config and area list from StationManager and binds the host, while
 * areaListener is the AreaCallback the list calls. The adapter hands over a Disposable, and only
 * the latest one is kept; it is disposed and dropped each time the view model is activated again.
 */
package com.renvolia.templateapp.viewmodel.fragment.areas

import app.binding.adapters.AreaCallback
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.notifications.AreaTopicManager
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import disposable.Disposable

/**
 * The region list: the feed's areas under the area config's description; picking one makes it
 * the current area (with its push topic) and tells the host.
 */
class AreasFragmentVM : HostedViewModel<AreasFragmentVM.AreasFragmentView>() {

    interface AreasFragmentView : HostedViewModel.ViewModelHost<AreasFragmentVM> {
        fun bindViewModel(vm: AreasFragmentVM)
        fun onAreaSelected()
    }

    lateinit var style: Styles.Style

    private var disposable: Disposable? = null

    var areaConfig: Startup.AreaConfig? = null
        private set

    var areas: List<Startup.Area> = emptyList()
        private set

    val areaListener: AreaCallback = object : AreaCallback {
        override fun onAreaSelected(area: Startup.Area) {
            // Runs before the host is told, so whatever the host does next already follows the
            // change of area.
            AreaTopicManager.changeArea(area)
            host?.onAreaSelected()
        }

        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    fun loadAreas(onBoarding: Boolean) {
        areaConfig = StationManager.getAreaConfig()
        areas = StationManager.getAreas()
        host?.bindViewModel(this)
    }
}
