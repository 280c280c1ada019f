/*
 * Relays location events from LocationManager2 to its own listeners and keeps the latest updated
 * location in a LiveData. initialize() registers this object with LocationManager2 and stores the
 * strings shown in location prompts; release() unregisters it and drops all listeners.
 */
package app.location2

import android.app.Activity
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.log.LogUtils
import com.renvolia.templateapp.core.languages.Languages
import io.LocationEvent
import io.LocationEvent.LocationEventType
import io.LocationEventListener
import io.LocationRequest2
import io.LocationRequestType
import location3.LocationManager2
import permissions.request.PermissionTexts
import java.util.concurrent.CopyOnWriteArrayList

object LocationTracker : LocationEventListener {

    /**
     * A copy-on-write list lets a listener add or remove listeners while notifyListeners is
     * iterating, without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<LocationEventListener>()
    private var strings: Languages.Language.Strings? = null

    private var locationData = MutableLiveData<Location>()
    fun getLocationData() : MutableLiveData<Location> = locationData

    private fun notifyListeners(evt: LocationEvent) {
        listeners.forEach { it.onLocationEvent(evt) }
    }

    override fun onLocationEvent(evt: LocationEvent) {
        when(evt.event) {
            // Only UPDATED events change the LiveData, but every event is forwarded to the
            // listeners.
            LocationEventType.UPDATED -> locationData.value = evt.location
            else -> {}
        }
        notifyListeners(evt)
    }

    fun initialize(strings: Languages.Language.Strings) {

        LogUtils.logVerbose(this, "Init")

        this.strings = strings

        LocationManager2.addListener(this)

    }

    fun requestLastKnownLocation(activity: Activity?) {

        // Before initialize the strings are null, so each prompt text falls back to an empty
        // string.
        LocationManager2.requestLocation(
            LocationRequest2(
                type = LocationRequestType.LAST_KNOWN_LOCATION,
                Bundle(),
                notificationMessageText = strings?.obtaining_location ?: "",
                permissionRationalText = PermissionTexts(
                    rationale = strings?.android_permissions_location_request ?: "",
                    confirmation = strings?.android_permissions_confirmation ?: "",
                    retryQuestion = strings?.android_permissions_retry ?: ""
                ),
                true,
                1
            ), activity
        )

    }

    fun addListener(listener: LocationEventListener) {
        // Guards against duplicates, so a listener gets each event only once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: LocationEventListener) {
        listeners.remove(listener)
    }

    fun release() {
        LocationManager2.removeListener(this)
        listeners.clear()
    }

}
