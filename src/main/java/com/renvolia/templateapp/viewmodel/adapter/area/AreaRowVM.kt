/*
 * View model for one area row. setArea stores the row's area, subscribes to StationManager's
 * shared observable of the current area, and keeps selected true only while that observable holds
 * this exact instance. A tap goes through selectArea to the hosting listener, and onCleared
 * detaches the subscription.
 */
package com.renvolia.templateapp.viewmodel.adapter.area

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import app.theme.ColorCode

class AreaRowVM : HostedViewModel<AreaRowVM.AreaRowListener>() {

    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode

    private var area: Startup.Area? = null

    fun getArea(): Startup.Area? = area

    /**
     * It reads the shared field, attaches the callback and works out selected straight away, so
     * the row shows the right state before any change arrives.
     */
    fun setArea(area: Startup.Area) {
        this.area = area
        this.observedArea = StationManager.getAreaLiveData()
        this.observedArea?.addOnPropertyChangedCallback(propertyChangedCallback)
        updateSelected(area, observedArea)
    }

    private fun updateSelected(area: Startup.Area?, observedArea: ObservableField<Startup.Area>?) {
        if (area == null) return
        // The comparison is by identity, so an equal but different Area object leaves selected
        // false. A null observable leaves selected unchanged.
        observedArea?.let { selected.value = (it.get() === area) }
    }

    private var observedArea: ObservableField<Startup.Area>? = null

    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            updateSelected(area, observedArea)
        }
    }

    override fun onCleared() {
        super.onCleared()
        observedArea?.removeOnPropertyChangedCallback(propertyChangedCallback)
    }

    /**
     * Starts false and stays false until setArea has run.
     */
    val selected = MutableLiveData(false)

    fun selectArea() {
        area?.let { host?.onAreaSelected(it) }
    }

    interface AreaRowListener : HostedViewModel.ViewModelHost<AreaRowVM> {
        fun onAreaSelected(area: Startup.Area)
    }

}
