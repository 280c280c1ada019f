/*
 * Answers location requests through a fused location client and reports each outcome to its
 * listeners as REQUEST_STARTED, UPDATED or REQUEST_FAILED events. requestLocation checks Play
 * services and stops whatever was running. When given an Activity, it first runs a
 * location-settings check, whose resolution dialog returns through onActivityResult and retries
 * the saved request. startRequest then picks a last-known fix, a single current fix or an update
 * stream from the request type and numberOfRequests. The shared state is the client, the last
 * request, the cancellation source of a pending current fix and the one LocationCallback used for
 * streams.
 */
package app.lifecycle3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper
import app.lifecycle4.FragmentLifecycleListener
import app.log.LogUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import fused.FusedClient
import fused.LocationClients
import fused.LocationUpdateCallback
import fused.SettingsRequest
import fused.SettingsResponse
import io.LocationProvider as BaseLocationProvider
import io.LocationController
import io.LocationEvent
import io.LocationEventListener
import io.LocationRequest2
import io.LocationRequestType
import permission.isCoarseLocationGranted
import services.PlayServicesChecker
import tasks.AsyncResult
import tasks.CancelSource
import java.util.concurrent.CopyOnWriteArrayList

class LocationProvider(config: LifecycleHolder) :
    BaseLocationProvider<LifecycleHolder>(), FragmentLifecycleListener {

    /**
     * Supplies the lifecycleManager that ensureClient registers this provider with.
     */
    private var config: LifecycleHolder = config
    private var fusedClient: FusedClient? = null
    private var controller: LocationController? = null
    /**
     * Read on each use, so it turns null once the held Context is collected, and then
     * requestLocation does nothing.
     */
    private val context: Context? get() = LocationContextHolder.context.get()
    /**
     * Kept so onActivityResult can retry the request after the settings dialog closes.
     */
    private var lastRequest: LocationRequest2? = null
    /**
     * Set only while a single current fix is pending, and stopUpdates cancels and clears it.
     */
    private var cancellationSource: CancelSource? = null
    // Copy-on-write, so the manager releasing this provider from inside onLocationEvent does not
    // break the dispatch loop.
    private val listeners: MutableList<LocationEventListener> = CopyOnWriteArrayList()


    /**
     * Listeners are called in the order they were added.
     */
    private fun dispatchEvent(event: LocationEvent) {
        listeners.forEach {
            it.onLocationEvent(event)
        }
    }

    private fun dispatchFailure(canceled: Boolean, e: Exception?) {
        // Listeners read the failure from these two keys, and gs_exception is null when there is
        // no exception or it has no message.
        val data = Bundle().apply {
            putBoolean("gs_was_canceled", canceled)
            putString("gs_exception", e?.message)
        }
        dispatchEvent(
            LocationEvent(
                source = LocationProvider@ this,
                LocationEvent.LocationEventType.REQUEST_FAILED, data = data
            )
        )
    }

    private fun dispatchStarted() {
        dispatchEvent(
            LocationEvent(
                source = LocationProvider@ this,
                LocationEvent.LocationEventType.REQUEST_STARTED
            )
        )
    }

    private fun dispatchLocation(location: Location) {
        dispatchEvent(
            LocationEvent(
                source = LocationProvider@ this,
                LocationEvent.LocationEventType.UPDATED, location
            )
        )
    }

    /**
     * The client is built once and reused until release, but the observer registration runs on
     * every call.
     */
    private fun ensureClient(context: Context) {
        if (fusedClient == null) {
            fusedClient = LocationClients.fusedClient(context)
        }
        config.lifecycleManager?.addObserver(this)
    }


    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // 456 is the request code passed to startResolutionForResult in checkSettingsAndLocate, so
        // only results of the settings dialog are handled here.
        if (requestCode == 456) {
            // Restarts the controller that was stopped just before the dialog was shown.
            controller?.start()
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // All required changes were successfully made
                    LogUtils.logVerbose(this, "settings request successful")
                }

                Activity.RESULT_CANCELED -> {
                    // The user was asked to change settings, but chose not to
                    LogUtils.logInfo(this, "User settings change request canceled")
                }

                else -> {}
            }
            // The saved request is retried for any result code, through startRequest, which skips
            // the settings check so the dialog is not raised again.
            lastRequest?.let { request -> context?.let { context -> startRequest(context, request, ) } }
        }
    }

    private fun handleServicesError(googleApiAvailability: Int) {
        // Missing, disabled or invalid services hand this provider to the controller. An outdated
        // version is sent as a failure, and any other code produces no event.
        when (googleApiAvailability) {
            ConnectionResult.SERVICE_MISSING,
            ConnectionResult.SERVICE_DISABLED,
            ConnectionResult.SERVICE_INVALID -> {
                controller?.setProvider(LocationProvider@ this)
            }

            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                dispatchFailure(false, Exception("Google services out of date"))
            }

            else -> {

            }
        }
    }

    override fun requestLocation(request: LocationRequest2, activity: Activity?) {
        // Nothing happens and no event is sent when the Context is gone.
        context?.let { context ->
            val googleApiAvailability = PlayServicesChecker.instance().check(context)
            if (googleApiAvailability != ConnectionResult.SUCCESS) {
                handleServicesError(googleApiAvailability)
            } else {
                ensureClient(context)
                // Stops any running stream or pending current fix before the new request replaces
                // it.
                stopUpdates()
                lastRequest = request
                // With an Activity the request goes through routeRequest, and without one it
                // starts straight away.
                activity?.let {
                    routeRequest(context, request, it)
                } ?: run {
                    startRequest(context, request)
                }
            }
        }

    }

    override fun release() {
        // Listeners are cleared first, and the client is dropped only after stopping, because
        // removing the callback needs it. A later requestLocation builds a new client through
        // ensureClient.
        listeners.clear()
        stopLocationUpdates()
        fusedClient = null
    }

    override fun setListener(listener: LocationEventListener) {
        // Duplicates are ignored, so each listener receives each event once.
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    override fun setController(controller: LocationController) {
        this.controller = controller
    }

    private fun routeRequest(
        context: Context,
        request: LocationRequest2,
        activity: Activity
    ) {
        // Last-known requests skip the settings check and, unlike the startRequest path, send no
        // REQUEST_STARTED event. Current and tracking requests are checked against location
        // settings first.
        when (request.type) {
            LocationRequestType.LAST_KNOWN_LOCATION -> {
                requestLastKnownLocation(context)
            }

            LocationRequestType.CURRENT_LOCATION -> {
                checkSettingsAndLocate(request, activity)
            }

            LocationRequestType.TRACK_LOCATION -> {
                checkSettingsAndLocate(request, activity)
            }

            else -> dispatchFailure(false, Exception("Unsupported request"))
        }
    }

    private fun startRequest(
        context: Context,
        request: LocationRequest2
    ) {
        // REQUEST_STARTED goes out before the type is checked, so an unsupported type yields
        // STARTED and then FAILED.
        dispatchStarted()
        when (request.type) {
            LocationRequestType.LAST_KNOWN_LOCATION -> {
                requestLastKnownLocation(context)
            }

            LocationRequestType.CURRENT_LOCATION -> {
                val locationRequest = createLocationRequest(request)
                if (locationRequest != null) {
                    // A numberOfRequests of exactly 1 asks for a single current fix; any other
                    // value uses an update stream.
                    if (request.numberOfRequests == 1) {
                        requestCurrentLocation(locationRequest, context)
                    } else {
                        // Example: numberOfRequests 3 gives a stream capped at three updates
                        // through setNumUpdates in createLocationRequest.
                        requestLocationUpdates(context, locationRequest)
                    }
                }
            }

            LocationRequestType.TRACK_LOCATION -> {
                val locationRequest = createLocationRequest(request)
                if (locationRequest != null) {
                    // Tracking streams are never capped in count, as createLocationRequest skips
                    // setNumUpdates for TRACK_LOCATION.
                    requestLocationUpdates(context, locationRequest)
                }
            }

            else -> dispatchFailure(false, Exception("Unsupported request"))
        }
    }


    private fun checkSettingsAndLocate(
        request: LocationRequest2,
        activity: Activity
    ) {
        LogUtils.logVerbose(this, "checkSettingsAndGetCurrentLocation request :" + request)
        // The settings client is built from the Activity so a resolution dialog can be shown over
        // it.
        createLocationRequest(request)?.let { locationRequest ->

            val task: AsyncResult<SettingsResponse> = LocationClients.settingsClient(activity)
                .checkSettings(SettingsRequest.Builder().addRequest(locationRequest).build())

            // On success the request runs without the Activity, and it is dropped if the Context
            // is gone by then.
            task.addSuccessListener { _ ->
                context?.let { context ->
                    startRequest(context, request)
                }

            }.addFailureListener { e:Exception->
                if (e is ResolvableApiException) {
                    try {
                        // The controller stays stopped while the dialog is open, and
                        // onActivityResult starts it again.
                        controller?.stop()
                        // Show the dialog by calling startResolutionForResult(), and check the
                        // result in onActivityResult().
                        e.startResolutionForResult(activity, 456)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        LogUtils.logError(locationRequest, sendEx,"Could not resolve location settings issue")
                        dispatchFailure(false, Exception("Could not resolve location settings issue"))
                    }
                } else {
                    // Failures that cannot be resolved are passed to listeners unchanged.
                    dispatchFailure(false, e)
                }
            }
        }
    }


    /**
     * Builds a fused request from providerRequestParameters, with defaults of a 30000 ms interval,
     * a 10000 ms fastest interval, balanced-power priority and a 1000 m minimum displacement.
     * Expiry is set only for a positive gs_expiry_duration_ms, so the default -1 sets none. The
     * update count is capped only when numberOfRequests is positive and the type is not
     * TRACK_LOCATION. For example, CURRENT_LOCATION with 3 gets setNumUpdates(3), while
     * TRACK_LOCATION with 3 gets no cap.
     */
    private fun createLocationRequest(request: LocationRequest2): LocationRequest? {
        val expiryDuration = request.providerRequestParameters.getLong("gs_expiry_duration_ms", -1)
        val numberOfRequests = request.numberOfRequests
        val locationRequest = LocationRequest.create().apply {
            setInterval(request.providerRequestParameters.getLong("gs_interval_ms", 30000))
            setFastestInterval(request.providerRequestParameters.getLong("gs_fastest_interval_ms", 10000))
            setPriority(request.providerRequestParameters.getInt("gs_priority", LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY))
            if (expiryDuration > 0) {
                setExpirationDuration(expiryDuration)
            }
            if (numberOfRequests > 0 && request.type != LocationRequestType.TRACK_LOCATION) {
                setNumUpdates(numberOfRequests)
            }
            setSmallestDisplacement(request.providerRequestParameters.getFloat("gs_min_displacement_meters", 1000f))
        }
        return locationRequest
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(request: LocationRequest, context: Context) {
        LogUtils.logVerbose(this, "getCurrentLocation")
        // Coarse permission is the minimum checked, and without it a failure is sent and nothing
        // is requested.
        val coarseLocation = context.isCoarseLocationGranted()
        if (coarseLocation) {
            // A fresh source on each call lets stopUpdates cancel this particular pending fix.
            cancellationSource = CancelSource()
            val cancellationToken = cancellationSource?.token()
            if (cancellationToken != null) {
                fusedClient?.let { client ->
                    val task = client.currentLocation(request.priority, cancellationToken)
                    task?.addCompleteListener { completedTask ->

                        var location: Location? = null
                        // An ApiException is only logged, and location stays null, so the else
                        // branch below reports the failure.
                        try {
                            location =
                                completedTask.resultOrThrow(ApiException::class.java)
                        } catch (e: ApiException) {
                            LogUtils.logException(
                                this,
                                e,
                                "API error occurred performing getCurrentLocation"
                            )
                        }
                        if (completedTask.succeeded() && location != null) {
                            dispatchLocation(location)
                        } else {
                           // Sends the task's canceled flag and its failure exception, which may
                           // be null.
                           dispatchFailure(completedTask.canceled(), completedTask.failure())
                        }
                    }
                }
            } else {
                dispatchFailure(false, Exception("Cancellation token is null"))
            }
        } else {
           dispatchFailure(
                false,
                Exception("App must have at least coarse location permission")
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastKnownLocation(context: Context) {
        LogUtils.logVerbose(this, "getLastKnownLocation")
        val coarseLocation = context.isCoarseLocationGranted()
        if (coarseLocation) {
            // With no client, nothing is requested and no event is sent.
            fusedClient?.let { client ->
                val task = client.lastLocation()
                task?.addCompleteListener { completedTask ->
                    val location = completedTask.result()
                    // A null location is reported as a failure even when the task succeeded.
                    if (completedTask.succeeded() && location != null) {
                        dispatchLocation(location)
                    } else {
                        dispatchFailure(completedTask.canceled(), completedTask.failure())
                    }
                }
            }
        } else {
            dispatchFailure(
                false,
                Exception("App must have at least coarse location permission")
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(context: Context, request: LocationRequest) {
        LogUtils.logVerbose(this, "getCurrentLocation request :" + request)
        val coarseLocation = context.isCoarseLocationGranted()
        if (coarseLocation) {
            try {
                // The shared callback is removed and then registered again with the new request,
                // and its results arrive on the main thread.
                fusedClient?.removeUpdates(locationCallback)
                fusedClient?.requestUpdates(
                    request, locationCallback,
                    Looper.getMainLooper()
                )
            } catch (e: IllegalStateException) {
                // An IllegalStateException from the client becomes a REQUEST_FAILED event instead
                // of propagating.
                dispatchFailure(false, e)
            }
        } else {
            dispatchFailure(
                false,
                Exception("App must have at least coarse location permission")
            )
        }
    }

    /**
     * One instance for the provider's whole life, so removeUpdates always gets the same object
     * that requestUpdates registered.
     */
    private val locationCallback = LocationCallback()

    inner class LocationCallback : LocationUpdateCallback() {
        override fun onAvailability(availability: LocationAvailability) {
            LogUtils.logVerbose(LocationCallback@ this, "Location available :- " + availability.isLocationAvailable)
        }

        override fun onResult(result: LocationResult) {
            LogUtils.logVerbose(
                LocationCallback@ this,
                "locations :- " + result.locations
            )
            // Only the newest location of a result is dispatched, and a result without one is
            // reported as a failure.
            result.lastLocation?.let { location ->
                dispatchLocation(location)
            } ?: dispatchFailure(false, Exception("Location returned is null"))
        }
    }


    private fun stopUpdates() {
        fusedClient?.removeUpdates(locationCallback)
        // Only a token not yet canceled is canceled, and the source is then dropped so the next
        // current fix gets its own.
        cancellationSource?.let { cts ->
            if (!cts.token().isCanceled()) {
                cts.cancel()
            }
        }
        cancellationSource = null
    }

    /**
     * Public way to stop streams and pending fixes while keeping listeners and the client.
     */
    fun stopLocationUpdates() {
        stopUpdates()
    }

    companion object
}
