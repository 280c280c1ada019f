/*
 * Wraps the Play services fused location provider and settings client so callers use the app's
 * AsyncResult, CancelSource tokens and its own callback, request and response types instead of the
 * Play services ones. Clients come from LocationClients. The location calls need coarse or fine
 * location permission granted beforehand. Updates begun with requestUpdates keep arriving until
 * removeUpdates is given the same LocationUpdateCallback instance, because both pass that
 * instance's single inner LocationCallback.
 */
package fused

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import tasks.AsyncResult
import tasks.CancelSource

/** The fused location and settings clients of Play services. */
object LocationClients {
    /**
     * Wraps the provider client Play services returns for this context; each call builds a new
     * wrapper.
     */
    fun fusedClient(context: Context) = FusedClient(LocationServices.getFusedLocationProviderClient(context))

    /**
     * Needs an Activity rather than any Context; wraps the SettingsClient Play services returns
     * for it.
     */
    fun settingsClient(activity: Activity) = LocationSettingsClient(LocationServices.getSettingsClient(activity))
}

/**
 * Pass-through to FusedLocationProviderClient. The annotations only mark the permission for lint,
 * so the caller must check it before calling.
 */
class FusedClient(private val client: FusedLocationProviderClient) {

    /**
     * Asks for one fresh fix at the given priority. The token's inner token goes to
     * getCurrentLocation, so the request can be cancelled through it.
     */
    @RequiresPermission(anyOf = [android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION])
    fun currentLocation(priority: Int, token: CancelSource.CancelToken): AsyncResult<Location>? =
        AsyncResult(client.getCurrentLocation(priority, token.token))

    @RequiresPermission(anyOf = [android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION])
    fun lastLocation(): AsyncResult<Location>? = AsyncResult(client.lastLocation)

    @RequiresPermission(anyOf = [android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION])
    fun requestUpdates(request: LocationRequest, callback: LocationUpdateCallback, looper: Looper) {
        // Callbacks run on the given looper. The inner object is registered, not the wrapper.
        client.requestLocationUpdates(request, callback.callback, looper)
    }

    fun removeUpdates(callback: LocationUpdateCallback) {
        // Removal matches by callback object, so this must be the instance that was passed to
        // requestUpdates.
        client.removeLocationUpdates(callback.callback)
    }
}

class LocationSettingsClient(private val client: SettingsClient) {
    fun checkSettings(request: SettingsRequest): AsyncResult<SettingsResponse> =
        // onSuccessTask keeps a failure's own exception (a ResolvableApiException stays resolvable).
        AsyncResult(client.checkLocationSettings(request.request).onSuccessTask { Tasks.forResult(SettingsResponse(it)) })
}

/** Receives location updates; subclasses get the availability changes and result batches. */
abstract class LocationUpdateCallback {
    abstract fun onAvailability(availability: LocationAvailability)
    abstract fun onResult(result: LocationResult)

    /**
     * Built once per instance, so registering and removing always use the same LocationCallback.
     * It forwards both calls to the abstract methods.
     */
    internal val callback = object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability) = onAvailability(availability)
        override fun onLocationResult(result: LocationResult) = onResult(result)
    }
}

class SettingsRequest(val request: LocationSettingsRequest) {
    class Builder {
        private val builder = LocationSettingsRequest.Builder()
        /**
         * Each call adds to the one underlying builder and returns this builder, so calls chain
         * before build.
         */
        fun addRequest(request: LocationRequest) = apply { builder.addLocationRequest(request) }
        fun build() = SettingsRequest(builder.build())
    }
}

class SettingsResponse(val response: LocationSettingsResponse?)
