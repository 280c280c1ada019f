/*
 * Records the user's physical activity transitions through Google Play services activity
 * recognition and buffers them until they are drained. start() reads the buffer limit from config,
 * builds a broadcast PendingIntent, checks the activity-recognition permission, asks the
 * recognition client to deliver enter and exit events for five activity types, and registers an
 * internal receiver for that broadcast. Each event the receiver gets becomes an ActivityData
 * holding a timestamp, a one-hot activity string and ENTER or EXIT. takeActivities removes the
 * oldest records, up to the limit. Weakly held listeners hear whether registration or removal
 * succeeded. stopTracking undoes start, so the receiver, pendingIntent and buffer are shared state
 * that start() must set up first.
 */
package app.datacollector.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.core.zc.ZCManager
import com.obleno.datacollector.internal.model.ActivityData
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import adlog.Logger
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The default limit is read from config when the tracker is built; start() reads it again, so the
 * constructor value only lasts until the first start.
 */
class ActivityTransitionTracker(
    listener: ActivityTransitionListener? = null,
    maxNumberOfActivities: Int = ZCManager.zcConfig.general.motionActivity.maxNumberOfActivities
) {


    /**
     * These callbacks run from the success and failure listeners of the Play services tasks. They
     * also run directly when the context or pendingIntent is missing.
     */
    interface ActivityTransitionListener {
        fun onRegistered()
        fun onUnregistered()
        fun onRegisterFailed(exception: Exception)
        fun onUnregisterFailed(exception: Exception)
    }

    // region private member fields
    private var maxActivities = maxNumberOfActivities
    /**
     * The receiver appends to this list, takeActivities removes from its front, and stopTracking
     * empties it.
     */
    private val activities = mutableListOf<ActivityData>()
    /**
     * Listeners are held through weak references, so registering one does not keep it alive. A
     * CopyOnWriteArrayList lets removeClearedListeners remove entries while it iterates.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<ActivityTransitionListener>>()
    /**
     * From Android 10 (API 29), ACTIVITY_RECOGNITION is a runtime permission. Below that, start()
     * checks the Play services permission string instead.
     */
    private val needsRuntimePermission = Utils.getAndroidSdkVersion() >= Build.VERSION_CODES.Q

    private val transitionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // TextUtils.equals treats a null intent or null action as unequal to the constant, so
            // such broadcasts return here.
            if (!TextUtils.equals(TRANSITIONS_RECEIVER_ACTION, intent?.action)) {
                Logger.log(
                    LogType.d, LOG_TAG,
                    "Unsupported action... Returning"
                )
                return
            }
            intent?.let {
                if (ActivityTransitionResult.hasResult(it)) {
                    val result = ActivityTransitionResult.extractResult(it)
                    // Every event in one result shares this single timestamp. For example, a batch
                    // with STILL EXIT and WALKING ENTER gives two records with the same time:
                    // "10000"/"EXIT" and "00100"/"ENTER".
                    val listTime = Date().time
                    result?.let { inResult ->
                        inResult.transitionEvents?.forEach {
                            getActivities().add(
                                ActivityData(
                                    listTime,
                                    encodeActivityType(it.activityType),
                                    transitionName(it.transitionType)
                                )
                            )

                        }
                    }

                }
            }
        }
    }

    /**
     * init fills this list once with ten transitions, and every call to registerTransitionUpdates
     * reuses it.
     */
    private val transitionRequests = mutableListOf<ActivityTransition>()

    /**
     * start() assigns this and stopTracking clears it. While it is null, both register and
     * unregister fail with "Provided pending intent is null".
     */
    var pendingIntent: PendingIntent? = null

    // endregion

    // region initialization
    init {
        if (listener != null) {
            addListener(listener)
        }
        // The requests are built once here, so repeated start() calls do not add duplicate
        // transitions.
        buildTransitionRequests()
    }

    // endregion

    // region private setup methods
    private fun buildTransitionRequests() {

        // Each activity type is requested twice, once for ENTER and once for EXIT.
        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.STILL)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.STILL)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.WALKING)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.WALKING)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.RUNNING)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.RUNNING)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.ON_BICYCLE)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.ON_BICYCLE)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.IN_VEHICLE)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
            .build()

        transitionRequests += ActivityTransition.Builder()
            .setActivityType(DetectedActivity.IN_VEHICLE)
            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
            .build()
    }

    internal fun addListener(listener: ActivityTransitionListener) {
        removeClearedListeners()

        // This return leaves addListener itself, because forEach is inline, so a listener that is
        // already present, compared with ==, is not added twice.
        listeners.forEach { weakRef ->
            if (weakRef.get() == listener) return
        }

        listeners.add(WeakReference(listener))

    }
    // endregion

    // region private cleanup methods
    private fun removeClearedListeners() {
        // Iteration runs over a snapshot, so calling remove inside forEach does not throw
        // ConcurrentModificationException.
        listeners.forEach { listener ->
            if (listener.get() == null) listeners.remove(listener)
        }
    }

// endregion

    // region tracking services

    fun stopTracking() {
        AdSDK.applicationContext?.let {
            try {
                // This throws if the receiver was never registered, for example after a stop
                // without a start, or after start() was refused permission.
                it.unregisterReceiver(transitionReceiver)
            } catch (e: Exception) {
                // the receiver may not be registered
            }
        }

        // Removing updates is asynchronous, but the intent is handed to the client before
        // pendingIntent is set to null below.
        unregisterTransitionUpdates({
            getListeners().forEach {
                it.get()?.onUnregistered()
            }
        }, { e ->
            getListeners().forEach {
                it.get()?.onUnregisterFailed(e)
            }
        })
        pendingIntent = null
        activities.clear()
    }

    @SuppressLint("MissingPermission")
    private fun unregisterTransitionUpdates(
        unregisterSuccess: (() -> Unit),
        unregisterFail: ((Exception) -> Unit)
    ) {

        // There are three outcomes: the task is started, the call fails because the pendingIntent
        // is null, or it fails because there is no context. Only the first reaches Play services.
        AdSDK.applicationContext?.let { context ->
            pendingIntent?.let {
                val task =
                    ActivityRecognition.getClient(context).removeActivityTransitionUpdates(it)
                // Handles error case
                task.addOnSuccessListener { unregisterSuccess() }.addOnFailureListener { unregisterFail(it) }

            } ?: unregisterFail(Exception("Provided pending intent is null"))


        } ?: unregisterFail(Exception("ApplicationContext is null"))
    }

    @SuppressLint("MissingPermission")
    private fun registerTransitionUpdates(
        registerSuccess: (() -> Unit),
        registerFail: ((Exception) -> Unit)
    ) {
        // One request covers all ten transitions built in init.
        val request = ActivityTransitionRequest(
            transitionRequests
        )
        AdSDK.applicationContext?.let { context ->
            pendingIntent?.let {
                val task = ActivityRecognition.getClient(context)
                    .requestActivityTransitionUpdates(request, it)
                // Handle error cases
                task.addOnSuccessListener { registerSuccess() }.addOnFailureListener { registerFail(it) }
            } ?: registerFail(Exception("Provided pending intent is null"))

        } ?: registerFail(Exception("ApplicationContext is null"))

    }
    // endregion

    // region private util methods
    // create a string which encodes the activity(s) data
    fun encodeActivityType(activityType: Int): String {
        // The string is five characters with at most one '1'. The slot order is STILL, RUNNING,
        // WALKING, ON_BICYCLE, IN_VEHICLE, which differs from the order the requests are built in.
        // RUNNING gives "01000", and an unlisted type such as TILTING stays "00000".
        var activityTypeString = "00000"
        val activityTypeStringBuilder = StringBuilder(activityTypeString)
        val activityTypeIndex = when (activityType) {
            DetectedActivity.STILL -> 0
            DetectedActivity.RUNNING -> 1
            DetectedActivity.WALKING -> 2
            DetectedActivity.ON_BICYCLE -> 3
            DetectedActivity.IN_VEHICLE -> 4
            else -> -1
        }
        if (activityTypeIndex != -1) activityTypeStringBuilder.setCharAt(activityTypeIndex, '1')
        activityTypeString = activityTypeStringBuilder.toString()
        return activityTypeString
    }


    // Returns all activities
    private fun getActivities(): MutableList<ActivityData> {
        return activities
    }

    // returns activities up to max number of activities allowed
    internal fun takeActivities(): List<ActivityData> {
        // The oldest records come first. For example, with 7 buffered and a limit of 5, the first
        // 5 are returned and 2 remain. A limit of 0 returns nothing, and a negative limit makes
        // take throw.
        val myActivities = activities.take(maxActivities)
        // Clearing the subList removes exactly the returned records from the backing list.
        activities.subList(0, myActivities.size).clear()
        return myActivities
    }

    private fun getListeners(): CopyOnWriteArrayList<WeakReference<ActivityTransitionListener>> = listeners


    fun start() {
        // The limit is refreshed from config on every start, so config changes take effect without
        // building a new tracker.
        maxActivities =
            ZCManager.zcConfig.general.motionActivity.maxNumberOfActivities
        AdSDK.applicationContext?.let { context ->
            pendingIntent = PendingIntent.getBroadcast(
                context,
                PENDING_REQUEST_CODE,
                Intent(TRANSITIONS_RECEIVER_ACTION),
                PendingIntent.FLAG_IMMUTABLE
            )
            // This is false if the context is missing. Otherwise the Play services permission is
            // checked before Android 10, and the runtime permission from Android 10 on.
            val permissionCheck =   AdSDK.applicationContext?.let {
                if (!needsRuntimePermission) {
                    PermissionUtils.getPermissionStatus("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
                } else PermissionUtils.checkSelfPermission(
                    it,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_GRANTED

            } ?: false

            if (permissionCheck) {
                AdSDK.analytics?.log(
                    AnalyticsEvent(
                        "start-motion-activity-ok",
                        "INTEGRATION",
                        AnalyticsCollector.Level.ERROR,
                        mapOf()
                    )
                )
                // Registration finishes asynchronously. The receiver below is registered at once,
                // whether or not the task later succeeds.
                registerTransitionUpdates({
                    getListeners().forEach {
                        it.get()?.onRegistered()
                    }
                }, { e ->
                    getListeners().forEach {
                        it.get()?.onRegisterFailed(e)
                    }
                })
                // From Android 13 (API 33), a context-registered receiver can be given an export
                // flag. RECEIVER_NOT_EXPORTED limits it to broadcasts that come from this app.
                if (Utils.getAndroidSdkVersion() >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        transitionReceiver,
                        IntentFilter(TRANSITIONS_RECEIVER_ACTION),
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        transitionReceiver,
                        IntentFilter(TRANSITIONS_RECEIVER_ACTION)
                    )
                }
            } else {
                // Without permission, nothing is registered, but pendingIntent has already been
                // set.
                AdSDK.analytics?.log(
                    AnalyticsEvent(
                        "motion-activity-not-authorised",
                        "INTEGRATION",
                        AnalyticsCollector.Level.ERROR,
                        mapOf()
                    )
                )
            }
        }

    }

    internal companion object {
        // region private constants
        private const val PENDING_REQUEST_CODE = 123

        /* Transitions are recorded when the user initiates a particular action, like entering or exiting a car.*/
        private const val TRANSITIONS_RECEIVER_ACTION = "com.obleno.datacollector.TRANSITIONS_RECEIVER_ACTION"

        private const val LOG_TAG = "ActivityTransition"

        /**
         * ENTER and EXIT map to their names, and any other value maps to "UNKNOWN".
         */
        fun transitionName(transitionType: Int): String {
            when (transitionType) {
                ActivityTransition.ACTIVITY_TRANSITION_ENTER -> return "ENTER"
                ActivityTransition.ACTIVITY_TRANSITION_EXIT -> return "EXIT"
                else -> return "UNKNOWN"
            }
        }

        // endregion
    }
}
