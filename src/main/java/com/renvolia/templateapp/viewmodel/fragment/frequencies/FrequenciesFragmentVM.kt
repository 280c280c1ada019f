/*
 * Backs a page that shows frequency markers on a map together with the device location. start()
 * reports the page, loads FrequencyStore from the first FREQUENCIES feature and registers with
 * LocationManager2; onCleared unregisters. refresh() publishes the store's markers and asks the
 * host to show the current-location request. Location events feed the live data: an update sets
 * location, a failure or denial puts the store's latitude and longitude into lowerBound and
 * upperBound, and a grant sets permissionGranted.
 */
package com.renvolia.templateapp.viewmodel.fragment.frequencies

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.StationManager
import io.LocationEvent
import io.LocationEventListener
import io.LocationRequest2
import io.LocationRequestType
import app.livedata.HostedViewModel
import app.location.FrequencyStore
import location3.LocationManager2
import mapext.MapMarker
import mapext.Refreshable
import app.navigation.PageNavigator2 as PageNavigator
import app.navigation.PageNavigator2.Page
import permissions.request.PermissionTexts

class FrequenciesFragmentVM : HostedViewModel<FrequenciesFragmentVM.FrequenciesView>(),
        LocationEventListener,
        Refreshable {

    interface FrequenciesView : HostedViewModel.ViewModelHost<FrequenciesFragmentVM> {
        fun showLocationRequest(locationRequest: LocationRequest2)
    }

    // live data
    val tracks = MutableLiveData<List<MapMarker>>()
    val location = MutableLiveData<Location?>()
    val lowerBound = MutableLiveData<Double?>()
    val upperBound = MutableLiveData<Double?>()
    val permissionGranted = MutableLiveData<Boolean>()

    // start
    fun start(navigator: PageNavigator?) {
        // first() throws when there is no frequencies feature, so the firstOrNull call below only
        // runs when one exists.
        navigator?.setPageAndNotifyListeners(
                Page.FREQUENCIES,
                StationManager.getFeaturesByType(Startup.FeatureType.FREQUENCIES).first()
        )
        // the markers refresh() shows: the station's frequencies feature
        FrequencyStore.load(StationManager.getFeaturesByType(Startup.FeatureType.FREQUENCIES).firstOrNull())

        // Paired with removeListener in onCleared; without that the manager would keep calling
        // this model after it is cleared.
        LocationManager2.addListener(this)
        host?.onViewModelBound(this)
    }

    override fun onCleared() {
        super.onCleared()

        LocationManager2.removeListener(this)
    }

    // refresh
    override fun refresh() {
        tracks.value = FrequencyStore.getFrequencies()
        // locationRequest is declared further down, but property initializers run during
        // construction, so it is set before refresh can be called.
        host?.showLocationRequest(locationRequest)
    }

    // location
    override fun onLocationEvent(evt: LocationEvent) {
        when (evt.event) {
            LocationEvent.LocationEventType.UPDATED -> location.value = evt.location
            LocationEvent.LocationEventType.REQUEST_FAILED, LocationEvent.LocationEventType.PERMISSION_DENIED -> {
                // The store's coordinates stand in for a device location when none can be had.
                lowerBound.value = FrequencyStore.getLatitude()
                upperBound.value = FrequencyStore.getLongitude()
            }
            LocationEvent.LocationEventType.PERMISSION_GRANTED -> {
                permissionGranted.value = true
            }
            else -> {
            }
        }
    }

    // location request
    private val locationRequest = LocationRequest2(LocationRequestType.CURRENT_LOCATION,
            Bundle().apply {
                // A minimum displacement of zero under both keys, so no movement threshold holds
                // back updates.
                putFloat("gs_min_displacement_meters", 0f)
                putFloat("android_min_displacement_meters", 0f)
            }, "Requesting location...", PermissionTexts(
            "I need location, are you sure",
            "I'm sure",
            "Retry"
    ), true, 1)
}
