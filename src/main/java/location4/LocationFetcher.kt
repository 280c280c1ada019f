/*
 * Answers location requests through the platform LocationManager and reports each outcome as a
 * LocationEvent to the registered listeners. requestLocation binds the manager, cancels earlier
 * updates, stores the request and routes it by type to a last-known lookup, a one-shot current fix
 * or continuous tracking. When fine accuracy is wanted but GPS is off, the controller is stopped
 * and a settings dialog is shown. The dialog's callbacks, onGpsEnabled and onExitRequested, either
 * resume the stored request or report failure. Platform fixes arrive in onLocationChanged, which
 * counts them and re-issues one-shot requests until the requested number is reached.
 */
package location4

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.lifecycle4.FragmentLifecycleListener
import app.log.LogUtils
import io.LocationController
import io.LocationEvent
import io.LocationEventListener
import io.LocationProvider
import io.LocationRequest2
import io.LocationRequestType
import location.LocationSettingsDialog
import location.hasGpsProvider
import location.isGpsEnabled
import permission.isCoarseLocationGranted
import permission.isFineLocationGranted
import java.util.concurrent.CopyOnWriteArrayList

class LocationFetcher(config: LocationConfig) : LocationProvider<LocationConfig>(), FragmentLifecycleListener, LocationListener,
	LocationSettingsDialog.LocationDialogListener
{
	private var config = config
	private var locationManager: LocationManager? = null
	private val listeners: MutableList<LocationEventListener>
	private var controller: LocationController? = null
	private var request: LocationRequest2? = null
	// Counts fixes since the last stopUpdates; onLocationChanged compares it with the request's
	// numberOfRequests.
	private var updateCount: Long = 0

	// Picks the freshest cached fix across the given providers. The best age starts at the current
	// epoch time, so a null fix (age Long.MAX_VALUE) is never chosen. For example, ages of 5000
	// and 60000 ms pick the 5000 ms fix. A provider that throws SecurityException is logged and
	// skipped.
	@SuppressLint("MissingPermission")
	private fun findLastKnownLocation(providers: List<String>): Location?
	{
		var lastLocation: Location? = null
		var lastLocationAge = System.currentTimeMillis()
		providers.forEach {
			try {
				val location = locationManager?.getLastKnownLocation(it)
				val locationAge = if (location == null) { Long.MAX_VALUE } else { System.currentTimeMillis() - location.time }
				if (locationAge < lastLocationAge) {
					lastLocation = location
					lastLocationAge = locationAge
				}
			}
			catch (ex: SecurityException) { LogUtils.logFatal(this, "Do not have permission to use provider $it") }
		}

		return lastLocation
	}

	// Null once the held Context has been collected; callers then do nothing.
	private fun getContext(): Context?
	{
		return ContextHolder.context.get()
	}

	// Issues a one-shot fix. It uses coarse accuracy unless fine accuracy is wanted, granted and a
	// GPS provider exists.
	@SuppressLint("MissingPermission")
	private fun requestCurrentLocation(context: Context, activity: Activity?, request: LocationRequest2)
	{
		LogUtils.logVerbose(this, "getCurrentLocation")
		if (context.isCoarseLocationGranted()) {
			val criteria = Criteria()
			if (!request.useFineLocationWhereAvailable || !context.isFineLocationGranted() || !context.hasGpsProvider()) {
				criteria.accuracy = Criteria.ACCURACY_COARSE
				criteria.isCostAllowed = false
			} else {
				// GPS exists but is off. If a dialog can be shown now (an AppCompatActivity whose
				// state is not saved), the controller is paused and the dialog's callbacks decide
				// what happens next, so nothing is dispatched here.
				if (!context.isGpsEnabled()) {
					if (activity != null) {
						if (activity is AppCompatActivity) {
							if (!activity.supportFragmentManager.isStateSaved) {
								controller?.stop()
								val dialog = LocationSettingsDialog(this)
								dialog.show(activity.supportFragmentManager, "GPSRequiredDialog")
								return
							}
						}
					}
				}
				criteria.accuracy = Criteria.ACCURACY_FINE
				criteria.isCostAllowed = false
			}
			// Only enabled providers qualify; a failed fine lookup is retried once with coarse
			// accuracy.
			var providerName = locationManager?.getBestProvider(criteria, true)
			if (providerName == null) {
				if (criteria.accuracy == Criteria.ACCURACY_FINE) {
					criteria.accuracy = Criteria.ACCURACY_COARSE
					providerName = locationManager?.getBestProvider(criteria, true)
				}
			}
			if (providerName != null) {
				dispatchStarted()
				// From Android R, getCurrentLocation hands the fix, or null, to
				// deliverCurrentLocation on the main thread. Earlier versions use
				// requestSingleUpdate, which calls onLocationChanged on the main looper.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					locationManager?.getCurrentLocation(
						providerName,
						null,
						ContextCompat.getMainExecutor(context),
						{ deliverCurrentLocation(this@LocationFetcher, it) })
				}
				else {
					locationManager?.requestSingleUpdate(
						providerName,
						this@LocationFetcher,
						Looper.getMainLooper())
				}
			}
			else { dispatchFailure(false, Exception("No provider could be found to complete the request")) }
		}
		else { dispatchFailure(false, Exception("App must have at least coarse location permission")) }
	}

	// Answers from cached fixes only, so REQUEST_STARTED is followed at once by UPDATED or by a
	// failure with no message.
	@SuppressLint("MissingPermission")
	private fun requestLastKnownLocation(context: Context, providers: List<String>)
	{
		LogUtils.logVerbose(this, "getLastKnownLocation")
		if (context.isCoarseLocationGranted()) {
			dispatchStarted()
			val location = findLastKnownLocation(providers)
			if (location != null) { dispatchLocation(location) }
			else { dispatchFailure(false, null) }
		}
		else { dispatchFailure(false, Exception("App must have at least coarse location permission")) }
	}

	// Runs on every requestLocation, so the manager is fetched again and this fetcher is added as
	// a lifecycle observer each time.
	private fun initLocationManager(context: Context)
	{
		locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
		config.lifecycleManager?.addObserver(this)
	}

	private fun dispatchEvent(event: LocationEvent)
	{
		listeners.forEach { it.onLocationEvent(event) }
	}

	// Failure details go in a Bundle under gs_was_canceled and gs_exception; the message is null
	// when no exception is given.
	private fun dispatchFailure(wasCanceled: Boolean, exception: Exception?)
	{
		val data = Bundle()
		data.putBoolean("gs_was_canceled", wasCanceled)
		data.putString("gs_exception", exception?.message)
		dispatchEvent(LocationEvent(this, LocationEvent.LocationEventType.REQUEST_FAILED, data = data))
	}

	private fun dispatchStarted()
	{
		dispatchEvent(LocationEvent(this, LocationEvent.LocationEventType.REQUEST_STARTED))
	}

	private fun dispatchLocation(location: Location)
	{
		dispatchEvent(LocationEvent(this, LocationEvent.LocationEventType.UPDATED, location = location))
	}

	private fun cancelUpdates()
	{
		stopUpdates()
	}

	private fun startRequest(context: Context, activity: Activity?, request: LocationRequest2)
	{
		// With no providers at all, pending updates are stopped and this fetcher is passed to the
		// controller's setProvider instead of dispatching an event.
		val allProviders = locationManager?.allProviders
		if ((allProviders == null) || allProviders.isEmpty()) {
			cancelUpdates()
			controller?.setProvider(this)
		}
		else {
			when (request.type) {
				LocationRequestType.LAST_KNOWN_LOCATION -> { requestLastKnownLocation(context, allProviders) }
				LocationRequestType.CURRENT_LOCATION -> { requestCurrentLocation(context, activity, request) }
				LocationRequestType.TRACK_LOCATION -> { startTracking(context, activity, request) }
			}
		}
	}

	// Makes the same accuracy and GPS-dialog choice as requestCurrentLocation. It then emits the
	// freshest cached fix first and registers for continuous updates.
	@SuppressLint("MissingPermission")
	private fun startTracking(context: Context, activity: Activity?, request: LocationRequest2)
	{
		LogUtils.logVerbose(this, "trackLocation")
		if (context.isCoarseLocationGranted()) {
			val criteria = Criteria()
			if (!request.useFineLocationWhereAvailable || !context.isFineLocationGranted() || !context.hasGpsProvider()) {
				criteria.accuracy = Criteria.ACCURACY_COARSE
				criteria.isCostAllowed = false
			} else {
				if (!context.isGpsEnabled()) {
					if (activity != null) {
						if (activity is AppCompatActivity) {
							if (!activity.supportFragmentManager.isStateSaved) {
								controller?.stop()
								val dialog = LocationSettingsDialog(this)
								dialog.show(activity.supportFragmentManager, "GPSRequiredDialog")
								return
							}
						}
					}
				}
				criteria.accuracy = Criteria.ACCURACY_FINE
				criteria.isCostAllowed = false
			}
			var providerName = locationManager?.getBestProvider(criteria, true)
			if (providerName == null) {
				if (criteria.accuracy == Criteria.ACCURACY_FINE) {
					criteria.accuracy = Criteria.ACCURACY_COARSE
					providerName = locationManager?.getBestProvider(criteria, true)
				}
			}
			if (providerName != null) {
				dispatchStarted()
				locationManager?.getAllProviders()?.let {
					if (it.isNotEmpty()) {
						val location = findLastKnownLocation(it)
						if (location != null) {
							dispatchLocation(location)
						}
					}
				}
				// Interval and minimum distance come from the request's parameters, defaulting to
				// 30000 ms and 1000 m.
				locationManager?.requestLocationUpdates(
					providerName,
					request.providerRequestParameters.getLong("android_interval_ms", 30000),
					request.providerRequestParameters.getFloat("android_min_displacement_meters", 1000F),
					this)
			}
			else { dispatchFailure(false, Exception("No provider could be found to complete the request")) }
		}
		else { dispatchFailure(false, Exception("App must have at least coarse location permission")) }
	}

	// Dialog callback after GPS is turned on. It resumes the controller and reruns the stored
	// request, but only while the host activity is an AppCompatActivity whose state is not saved;
	// otherwise nothing is dispatched.
	override fun onGpsEnabled()
	{
		controller?.start()
		request?.let { request ->
			getContext()?.let { context ->
				val activity = config.lifecycleManager?.getActivity()
				if (activity != null) {
					if (activity is AppCompatActivity) {
						if (!activity.supportFragmentManager.isStateSaved) {
							startRequest(context, activity, request)
						}
					}
				}
			}
		}
	}

	// If the context has been collected, the request is dropped without any event. Cancelling
	// first also resets updateCount to zero for the new request.
	override fun requestLocation(request: LocationRequest2, activity: Activity?)
	{
		getContext()?.let { context ->
			initLocationManager(context)
			cancelUpdates()
			this.request = request
			startRequest(context, activity, request)
		}
	}

	// Dialog closed without enabling GPS: the controller resumes and listeners get a failure with
	// no message.
	override fun onExitRequested()
	{
		controller?.start()
		dispatchFailure(false, null)
	}

	// Adding the same listener twice has no effect.
	override fun setListener(listener: LocationEventListener)
	{
		if (listeners.contains(listener)) return
		listeners.add(listener)
	}

	override fun setController(controller: LocationController)
	{
		this.controller = controller
	}

	// Resets the counter even when no context remains; removeUpdates runs only with coarse
	// permission.
	@SuppressLint("MissingPermission")
	fun stopUpdates()
	{
		updateCount = 0
		getContext()?.let { context ->
			if (context.isCoarseLocationGranted()) {
				locationManager?.removeUpdates(this)
			}
		}
	}

	// Example: with numberOfRequests 3 and CURRENT_LOCATION, fixes 1 and 2 re-issue the request
	// and the third calls stopUpdates, which resets the count to 0. Tracking requests just forward
	// each fix. With no stored request, a failure is sent instead.
	override fun onLocationChanged(location: Location)
	{
		updateCount++
		request?.let {
			dispatchLocation(location)
			if (it.type != LocationRequestType.TRACK_LOCATION) {
				// If the number of location updates has not yet passed the desired threshold then force a new location update
				if (updateCount < it.numberOfRequests) {
					getContext()?.let { context ->
						val activity = config.lifecycleManager?.getActivity()
						if (activity != null) {
							(activity as? AppCompatActivity)?.let { activityAppCompat ->
								if (!activityAppCompat.supportFragmentManager.isStateSaved) {
									startRequest(context, activity, it)
								}
							}
						}
					}
				}
				else { stopUpdates() }
			}
		} ?: dispatchFailure(false, null)
	}

	override fun onProviderDisabled(provider: String)
	{
		LogUtils.logVerbose(this, "onProviderDisabled $provider")
	}

	override fun onProviderEnabled(provider: String)
	{
		LogUtils.logVerbose(this, "onProviderEnabled $provider")
	}

	override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
	{
		LogUtils.logVerbose(this, "onStatusChanged provider=$provider, status=$status, extras=$extras")
	}

	// Clearing listeners first means a fix still in flight is dispatched to no one.
	override fun release()
	{
		listeners.clear()
		stopUpdates()
	}

	init
	{
		// Listeners keep their adding order, and events are sent in that order. Copy-on-write, so the
		// manager releasing this fetcher from inside onLocationEvent does not break the dispatch loop.
		listeners = CopyOnWriteArrayList<LocationEventListener>()
	}

	companion object
	{
		// Routes a getCurrentLocation result through onLocationChanged so it is counted like any
		// other fix; a null fix becomes a failure with no message.
		private fun deliverCurrentLocation(fetcher: LocationFetcher, location: Location?) {
			if (location != null) { fetcher.onLocationChanged(location) }
			else { fetcher.dispatchFailure(false, null) }
		}
	}
}
