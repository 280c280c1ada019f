/*
 * Coordinates one location request across a bound LocationService, runtime permissions, a timeout
 * and an ordered list of providers, and reports progress to registered listeners. init must run
 * first to supply the context; requestLocation then starts and binds the service if needed, asks
 * for permission through the activity host, and hands the request to the provider at
 * providerIndex. Providers report back through onLocationEvent and the controller methods, and
 * fireEvent forwards each event to listeners before reacting to updates and failures. All request
 * state lives in this singleton, so a new request replaces currentRequest.
 */
package location3

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.IBinder
import com.renvolia.framework.location.LocationService
import app.download3.ForegroundStartChecker
import com.renvolia.u105.R
import io.LocationApi
import io.LocationBinder
import io.LocationController
import io.LocationEvent
import io.LocationEvent.LocationEventType
import io.LocationEventListener
import io.LocationRequest2
import io.LocationRequestType
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import app.log.logError
import app.log.logFatal
import app.log.logInfo
import app.log.logVerbose
import permission.PermissionManager
import permission.isFineLocationDeclared
import permissions.request.PermissionCallback
import permissions.request.PermissionRequest
import kotlinx.coroutines.Dispatchers

public object LocationManager2 : LocationBinder<LocationConfig>(), ServiceConnection, PermissionCallback, LocationEventListener, LocationController
{
    // Copy-on-write, so dispatchEvent iterates a snapshot and a listener may add or remove
    // listeners while being notified.
    private val listeners: MutableList<LocationEventListener> = CopyOnWriteArrayList(ArrayList())
    // With the default config there are no providers, so getCurrentProvider returns null and
    // beginProviderRequest requests nothing.
    private var config: LocationConfig = LocationConfig.default
    private var activityRef: WeakReference<Activity?>? = null
    // Set only by init; reaching getContext before init throws because this lateinit property is
    // uninitialized.
    private lateinit var context: WeakReference<Context?>
    private var locationService: LocationService? = null
    private var notificationManager: NotificationManager? = null
    // Set by both onServiceConnected and onServiceBound; cleared by stopService and
    // onServiceDisconnected.
    private var serviceBound: Boolean = false
    // Counts updates for the current non-tracking request; beginProviderRequest zeroes it and
    // onLocationUpdated compares it with numberOfRequests.
    private var resultCount: Int = 0
    private var currentRequest: LocationRequest2? = null
    // Index into config.locationProviders; only reset() sets it back to zero, so it carries over
    // between requests.
    private var providerIndex: Int = 0
    // Ticker channel of the running timeout; cancelling it ends the coroutine waiting on it.
    private var timeoutJob: ReceiveChannel<Unit>? = null
    // Set when the service was started with startForegroundService, so onServiceBound knows to
    // call startForeground; cleared once that happens or the service stops.
    private var inForeground: Boolean = false

    public fun setConfig(config: LocationConfig)
    {
        logVerbose("setConfig")
        this.config = config
    }

    public override fun onLocationEvent(evt: LocationEvent)
    {
        fireEvent(evt)
    }

    // Controller hook for providers; restarts the timeout window for the stored request and does
    // nothing when no request exists.
    public override fun start()
    {
        currentRequest?.let { request ->
            restartTimeout(request.type, request.timeoutSeconds)
        }
    }

    public override fun setProvider(provider: LocationApi)
    {
        // The provider doesn't support the request fallback to the next one
        logVerbose("Provider not supported fallback to next provider")
        tryNextProvider()
    }

    // Cancels only the timeout; the service stays bound.
    public override fun stop()
    {
        cancelTimeout()
    }

    public override fun onPreDestroy()
    {
        removeServiceFromForeground()
    }

    public override fun onPostDestroy()
    {
        // Promotes the service to the foreground only while it is bound.
        if (serviceBound)
        {
            pushServiceToForeground()
        }
    }

    // A grant resumes the stored request with the stored activity; a denial reports
    // PERMISSION_DENIED, then REQUEST_FAILED with a message under gs_exception.
    public override fun onResult(granted: Boolean)
    {
        logInfo("onPermissionRequestComplete granted : $granted")
        if (granted)
        {
            fireEvent(LocationEvent(this, LocationEventType.PERMISSION_GRANTED))
            val request = currentRequest
            if (request != null)
            {
                beginProviderRequest(request, activityRef?.get())
            }
        }
        else
        {
            fireEvent(LocationEvent(this, LocationEventType.PERMISSION_DENIED))
            val data = Bundle()
            data.putString("gs_exception", "Do not have permission to request location")
            // Through fireEvent this failure also runs onRequestFailed, which cancels the timeout
            // and stops the service before the stopService below.
            fireEvent(LocationEvent(this, LocationEventType.REQUEST_FAILED, null, data))
            // Do not have permission no point staying active
            stopService()
        }
    }

    public fun addListener(listener: LocationEventListener)
    {
        // Duplicates are ignored, so a listener added twice still gets each event once.
        if (!listeners.contains(listener))
        {
            listeners.add(listener)
        }
    }

    public fun removeListener(listener: LocationEventListener)
    {
        listeners.remove(listener)
    }

    // Keeps config, currentRequest and the activity reference, so resumeRequest afterwards repeats
    // the last request starting from the first provider.
    public fun reset()
    {
        providerIndex = 0
        resultCount = 0
        inForeground = false
        cancelTimeout()
        stopService()
        listeners.clear()
    }

    // Returns null once the context is collected; pushServiceToForeground then skips
    // startForeground.
    public fun buildNotification(): Notification?
    {
        // Init notification channel
        val context = getContext()
        if (context != null)
        {
            val appLabel = context.getString(R.string.app_name)
            // The app name serves as channel id, name and description, so every notification built
            // here shares one channel.
            val channel = NotificationChannel(
                appLabel,
                appLabel,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = appLabel
            channel.setShowBadge(false)
            channel.setSound(null, null)
            notificationManager?.createNotificationChannel(channel)
            // Build notification
            val builder: Notification.Builder = Notification.Builder(context, appLabel)
                .setContentTitle(context.getString(R.string.app_name))
            // Falls back to the generic text when the request has no message or no request exists
            // yet.
            val text = currentRequest?.notificationMessageText
                ?: context.getString(R.string.generic_location_request_notification_text)
            return builder.setContentText(text)
                .setSmallIcon(R.drawable.ic_location_notification)
                .build()
        }
        return null
    }

    public override fun onServiceConnected(name: ComponentName?, service: IBinder?)
    {
        logVerbose("onServiceConnected")
        serviceBound = true
    }

    public override fun onServiceDisconnected(name: ComponentName?)
    {
        logVerbose("onServiceDisconnected")
        serviceBound = false
    }

    // Must be called before any request; the context is held weakly so this singleton does not
    // keep it alive.
    public fun init(context: Context)
    {
        logVerbose("init")
        val notificationManagerRef =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager = notificationManagerRef
        this.context = WeakReference<Context?>(context)
    }

    // If the service was started in the foreground or the host is finishing, it is promoted at
    // once so a notification is shown.
    public fun onServiceBound(locationService: LocationService)
    {
        logVerbose("onServiceBound")
        this.locationService = locationService
        if (config.lifecycleManager?.isFinishingState() == true || inForeground)
        {
            pushServiceToForeground()
        }
        serviceBound = true
    }

    // Re-runs requestLocation with the stored request and activity; does nothing when no request
    // exists.
    public fun resumeRequest()
    {
        logInfo("requestLocation")
        val request: LocationRequest2? = currentRequest
        if (request != null)
        {
            requestLocation(request, activityRef?.get())
        }
    }

    // Stores request and activity, then takes one of three paths: bound with an activity, ask for
    // permission and continue in onResult; bound without one, go straight to the provider; not
    // bound, start and bind the service. With an activity but no lifecycleManager, nothing further
    // happens.
    public fun requestLocation(
        request: LocationRequest2,
        activity: Activity?
    )
    {
        logInfo("requestLocation $request")

        config.lifecycleManager?.addObserver(this)
        setRequest(request)
        setActivity(activity)
        if (serviceBound)
        {
            if (activity != null)
            {
                // Request permission on activity
                val lifecycleManager = config.lifecycleManager
                if (lifecycleManager != null)
                {
                    // Set max precision location permission if requested & available
                    val permissions = if (request.useFineLocationWhereAvailable && activity.isFineLocationDeclared())
                    {
                        listOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    }
                    else
                    {
                        listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                    }
                    PermissionManager.requestPermission(
                        activity,
                        PermissionRequest(
                            lifecycleManager,
                            permissions,
                            request.permissionRationalText,
                            this
                        )
                    )
                }
            }
            else
            {
                beginProviderRequest(request, activity)
            }
        }
        else
        {
            // The request is not sent yet; it stays in currentRequest, from which resumeRequest
            // can re-issue it.
            startLocationService(LocationService::class.java.name + ".action.REQUEST_LOCATION")
        }
    }

    private fun setActivity(activity: Activity?)
    {
        activityRef = WeakReference<Activity?>(activity)
    }

    private fun setRequest(request: LocationRequest2)
    {
        currentRequest = request
    }

    // Only the two single-shot types get a timeout; TRACK_LOCATION and other types run without
    // one.
    private fun startTimeout(
        type: LocationRequestType?,
        timeoutSeconds: Int
    )
    {
        if (type == LocationRequestType.LAST_KNOWN_LOCATION || type == LocationRequestType.CURRENT_LOCATION)
        {
            // With initial delay 0 the ticker fires at once, then every delay; e.g. timeoutSeconds
            // 30 ticks at 0 ms and again at 30000 ms.
            val job: ReceiveChannel<Unit> = ticker(1000L * timeoutSeconds, 0L)
            timeoutJob = job
            // Runs on the main dispatcher; cancelling the channel via cancelTimeout makes the
            // pending receive or hasNext throw, ending the coroutine without onRequestTimeout.
            CoroutineScope(Dispatchers.Main).launch {
                // The first tick comes at once; the next one means the request timed out
                job.receive()
                val iterator = job.iterator()
                while (iterator.hasNext())
                {
                    iterator.next()
                    onRequestTimeout()
                    // Cancelling after the first timeout keeps it from firing again.
                    job.cancel()
                }
            }
        }
    }

    private fun cancelTimeout()
    {
        timeoutJob?.cancel()
    }

    // fireEvent also runs onRequestFailed for the REQUEST_FAILED reported here.
    private fun onRequestTimeout()
    {
        logInfo("onRequestTimeout")
        stopService()
        // Notify the app
        val data = Bundle()
        data.putString("gs_exception", "Location request timed out")
        fireEvent(
            LocationEvent(
                this,
                LocationEventType.REQUEST_FAILED,
                null,
                data
            )
        )
    }

    // Tracking requests are never counted, so they run until stopped or failed.
    private fun onLocationUpdated()
    {
        val request = currentRequest
        if (request != null)
        {
            // Releasing the service if it's not a tracking request.
            if (request.type != LocationRequestType.TRACK_LOCATION)
            {
                resultCount++
                request.logVerbose("locationRequestResultsReceived $resultCount")
                // E.g. numberOfRequests 3: results one and two restart the timeout, the third
                // stops the service; zero or less stops after the first result.
                if (resultCount >= (currentRequest?.numberOfRequests ?: 0))
                {
                    request.logInfo("All requests have been processed")
                    // Needed to cancel timeout
                    cancelTimeout()
                    stopService()
                }
                else
                {
                    restartTimeout(request.type, request.timeoutSeconds)
                }
            }
        }
    }

    // Runs for every REQUEST_FAILED that passes through fireEvent, from a provider, the timeout or
    // a permission denial.
    private fun onRequestFailed()
    {
        cancelTimeout()
        stopService()
    }

    // Cancelling first keeps a single ticker running, since timeoutJob holds only the latest
    // channel.
    private fun restartTimeout(
        type: LocationRequestType?,
        timeoutSeconds: Int
    )
    {
        cancelTimeout()
        startTimeout(type, timeoutSeconds)
    }

    private fun beginProviderRequest(
        request: LocationRequest2,
        activity: Activity?
    )
    {
        // Each provider attempt gets a fresh timeout and a fresh result count.
        restartTimeout(request.type, request.timeoutSeconds)
        resultCount = 0
        // With no provider at providerIndex nothing is requested and no event is sent; only a
        // timeout, if one started, ends the request.
        getCurrentProvider()?.let { provider ->
            provider.setListener(this)
            provider.setController(this)
            provider.requestLocation(request, activity)
        }
    }

    private fun getCurrentProvider(): LocationApi?
    {
        val providers = config.locationProviders
        // Null for a missing or empty list or an index past the end; e.g. with two providers,
        // index 2 gives null.
        return if (providers?.isNullOrEmpty() == true)
        {
            null
        }
        else if (providerIndex < (providers?.size ?: 0))
        {
            providers?.get(providerIndex)
        }
        else
        {
            null
        }
    }

    // When the list is exhausted it stops the service and notifies listeners through
    // dispatchEvent, so onRequestFailed does not run.
    private fun tryNextProvider()
    {
        cancelTimeout()
        providerIndex++
        if (getCurrentProvider() != null)
        {
            // Try next provider
            val request = currentRequest
            if (request != null)
            {
                // Uses the host's current activity rather than activityRef, so the permission step
                // runs again when an activity is available.
                requestLocation(request, config.lifecycleManager?.activity)
            }
        }
        else
        {
            // No more providers exhausted options... notify caller
            logVerbose("No supported providers can be found to complete the request")
            stopService()
            dispatchEvent(
                LocationEvent(
                    this,
                    LocationEventType.REQUEST_FAILED
                )
            )
        }
    }

    // With no context nothing happens and no event is sent.
    private fun startLocationService(action: String?)
    {
        logVerbose("startService")
        val context = getContext()
        if (context != null)
        {
            try
            {
                // A service started with startForegroundService must call startForeground soon
                // after; inForeground makes onServiceBound do so.
                if (SDK_INT >= VERSION_CODES.O && config.lifecycleManager?.isFinishingState() == true)
                {
                    inForeground = true
                    context.logVerbose("Start location service in the foreground")
                    context.startForegroundService(
                        Intent(
                            context,
                            LocationService::class.java
                        )
                    )
                }
                else
                {
                    context.startService(
                        Intent(
                            context,
                            LocationService::class.java
                        )
                    )
                }
                val serviceIntent = Intent(context, LocationService::class.java)
                serviceIntent.action = action
                // BIND_AUTO_CREATE lets the bind create the service too; onServiceConnected then
                // marks it bound.
                context.bindService(
                    serviceIntent,
                    this@LocationManager2,
                    Context.BIND_AUTO_CREATE
                )
            }
            catch (e: Exception)
            {
                // On API 31+ a foreground start from the background is refused and logged as
                // fatal, other failures as errors; both report REQUEST_FAILED with the context as
                // source.
                if (SDK_INT >= VERSION_CODES.S && ForegroundStartChecker.isForegroundStartNotAllowed(e))
                {
                    context.logFatal(
                        "Cannot start foreground service whilst app is in the background API 31+"
                    )
                }
                else
                {
                    context.logError(e)
                }
                dispatchEvent(
                    LocationEvent(
                        context,
                        LocationEventType.REQUEST_FAILED
                    )
                )
            }
        }
    }

    // Unbinds only when bound, then releases every configured provider, not just the current one;
    // a repeat call unbinds nothing and releases them again.
    private fun stopService()
    {
        logVerbose("stopService")
        if (serviceBound)
        {
            getContext()?.unbindService(this)
            serviceBound = false
        }
        else
        {
            logVerbose("Service not bound")
        }

        locationService?.stopSelf()
        locationService = null
        inForeground = false
        // Release resources
        config.locationProviders?.let {
            for (provider in it)
            {
                provider.release()
            }
        }
    }

    // If buildNotification returns null nothing changes, including inForeground.
    private fun pushServiceToForeground()
    {
        logVerbose("pushServiceToForeground")
        try
        {
            if (SDK_INT >= VERSION_CODES.O)
            {
                buildNotification()?.let {
                    locationService?.startForeground(111, it)
                    inForeground = false
                }
            }
        }
        catch (e: Exception)
        {
            if (SDK_INT >= VERSION_CODES.S && ForegroundStartChecker.isForegroundStartNotAllowed(e))
            {
                logFatal("Cannot start foreground service whilst app is in the background API 31+")
            }
            else
            {
                logError(e)
            }
            // A failed promotion notifies listeners only and leaves the service running.
            dispatchEvent(
                LocationEvent(
                    LocationManager2,
                    LocationEventType.REQUEST_FAILED
                )
            )
        }
    }

    private fun removeServiceFromForeground()
    {
        logVerbose("removeServiceFromForeground")
        // Remove notification from fore
        if (SDK_INT >= VERSION_CODES.O)
        {
            locationService?.stopForeground(true)
        }
    }

    // Listeners hear each event before the internal reaction, so a final UPDATED reaches them
    // before the service stops.
    private fun fireEvent(event: LocationEvent)
    {
        logInfo("fireLocationEvent $event")
        dispatchEvent(event)
        when {
            event.event === LocationEventType.UPDATED       -> onLocationUpdated()
            event.event === LocationEventType.REQUEST_FAILED -> onRequestFailed()
        }
    }

    // Notifies listeners only, skipping the reaction in fireEvent.
    private fun dispatchEvent(event: LocationEvent)
    {
        for (listener in this.listeners)
        {
            listener.onLocationEvent(event)
        }
    }

    // Null once the context is collected; throws if init never ran.
    private fun getContext(): Context? = context.get()

}
