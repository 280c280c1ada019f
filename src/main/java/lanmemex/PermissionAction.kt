/*
 * Requests runtime permissions named in PermissionParams through a shared PermissionActivity
 * coordinated by PermissionRegistry. start maps each name to an Android permission and keeps the
 * ones still denied. It then either uses the live activity at once, or registers itself in the
 * registry's listener map and launches the activity if no launch is pending. Once the activity is
 * available, onPermissionActivityAvailable either sends the user to the app settings page or calls
 * requestPermissions with this action's request code. onPermissionResult tracks each grant or
 * denial, and each completion path sends actionDone followed by removeFromRegistry.
 */
package lanmemex

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.action.PermissionActivity
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.PermissionParams
import java.lang.ref.WeakReference

class PermissionAction(override val actionTypeData: ActionTypeData): Action,
    PermissionRegistry.PermissionListener, PermissionActivity.ActivityListener {

    /// Removes action from registry
    private fun removeFromRegistry(){
        // Unregisters by request code and from the activity's listener list. When the map becomes
        // empty, the shared state is reset and the activity finished, so the next request starts
        // from code 0 with a fresh activity launch.
        PermissionRegistry.getListenerMap().remove(requestCode)
        PermissionRegistry.getActivity()?.listenerList?.removeAll {
            it.get() == this
        }
        if (PermissionRegistry.getListenerMap().isEmpty()) {
            PermissionRegistry.setPermissionRequestPending(false)
            PermissionRegistry.setRequestCode(0)
            PermissionRegistry.getActivity()?.finish()
        }
    }

    /**
     * Called directly from start or by PermissionRegistry.attachActivity; the weak reference added
     * to the activity's listener list is removed again in removeFromRegistry.
     */
    override fun onPermissionActivityAvailable() {
        PermissionRegistry.getActivity()?.let { activity ->
            activity.listenerList.add(WeakReference(this))

            // Prepare permission request
            var shouldRequestRationale = false
            // Works on a copy so entries can be removed while pendingPermissions is iterated; only
            // entries for which PermissionUtils.getPermissionStatus returns true stay.
            val nsoP = pendingPermissions.toList().toMutableList()
            pendingPermissions.forEach {
                if (!PermissionUtils.getPermissionStatus(it)) {
                    nsoP.remove(it)
                }
            }

            // No permission left to request. We can complete early.
            if (nsoP.isEmpty()) {
                // Completes here without sending any tracking event.
                listener?.get()?.actionDone(this)
                removeFromRegistry()
                return
            }
            nsoP.forEach {
                // The flag becomes true if any remaining permission gets true from
                // shouldShowRequestPermissionRationale. return@forEach only moves to the next
                // element and does not end the loop.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) {
                    shouldRequestRationale = true
                    return@forEach
                }
            }

            // Direct user to Application settings page so that they can grant permission manually
            if (shouldRequestRationale) {
                // The settings screen is opened from the application context with NEW_TASK, and
                // the action completes right away without waiting for the user to return.
                listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.SEND_TO_SETTINGS)
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse(
                        "package:" + AdSDK.applicationContext?.packageName)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AdSDK.applicationContext?.startActivity(intent)
                listener?.get()?.actionDone(this)
                removeFromRegistry()
            } else {
                // The result is matched in onPermissionResult by this action's requestCode.
                ActivityCompat.requestPermissions(
                    activity,
                    nsoP.toTypedArray(),
                    requestCode)
            }
        }
    }

    override fun onPermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results carrying another action's request code are ignored, since several actions can
        // share the one activity.
        if (requestCode == this.requestCode) {
            for (i in permissions.indices) {
                // Each permission gets its own map, so each event carries only that permission's
                // name; results other than granted or denied track nothing.
                val trackingMap: MutableMap<String, String> = HashMap()
                trackingMap["aw_0_awz.permission"] = permissions[i]
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.GRANTED, trackingMap)
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.DENIED, trackingMap)
                }
            }
            listener?.get()?.actionDone(this)
            removeFromRegistry()
        }
    }


    private var listener: WeakReference<Action.ActionListener>? = null
    /**
     * Takes the registry's current counter and bumps it, so successive actions get 0, 1, 2 until
     * removeFromRegistry resets it to 0 once no action is registered.
     */
    private val requestCode: Int = PermissionRegistry.getRequestCode().also {
        PermissionRegistry.setRequestCode(it + 1)
    }
    /**
     * Filled by start with only the permissions whose check returned PERMISSION_DENIED; names
     * without a mapping are skipped.
     */
    private val pendingPermissions: MutableList<String> = mutableListOf()

    fun getTypeData(): ActionTypeData {
        return actionTypeData
    }

    /**
     * Tracks ERROR through the weak listener when params, context or pending permissions are
     * missing.
     */
    private fun notifyError(){
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
    }

    fun getListener(): WeakReference<Action.ActionListener>? {
        return listener
    }

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    override fun start() {
        (actionTypeData.params as? PermissionParams)?.let { permissionParams ->
            AdSDK.applicationContext?.let {context ->
                permissionParams.list?.forEach { editString ->
                    val androidPermissionString = when (editString) {
                        "microphone" -> Manifest.permission.RECORD_AUDIO
                        "camera" -> Manifest.permission.CAMERA
                        "calendar" -> Manifest.permission.WRITE_CALENDAR
                        "contacts" -> Manifest.permission.WRITE_CONTACTS
                        "storage" -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                        "location" -> Manifest.permission.ACCESS_COARSE_LOCATION
                        "location_advanced" -> Manifest.permission.ACCESS_FINE_LOCATION
                        "phone" -> Manifest.permission.CALL_PHONE
                        "phone_state" -> Manifest.permission.READ_PHONE_STATE
                        else -> null
                    }
                    // Add only permissions that are not already granted
                    androidPermissionString?.let {
                        val check = PermissionUtils
                            .checkSelfPermission(context, it)
                        if (check == PackageManager.PERMISSION_DENIED)
                            pendingPermissions.add(it)
                    }
                }

                // If there are actual permissions pending to be requested and user has not granted them.
                if (pendingPermissions.isNotEmpty()) {
                    // Register this action so it is notified once the PermissionActivity is attached.

                    val currentActivity = PermissionRegistry.getActivity()

                        // A live, non-finishing activity is used at once, and in this branch the
                        // action is not put in the listener map.
                        if (currentActivity != null && !currentActivity.isFinishing) {
                            onPermissionActivityAvailable()
                        } else if (!PermissionRegistry.isPermissionRequestPending()) { // there is no activity in activity stack
                            // First request: register, mark a launch pending and start
                            // PermissionActivity; attachActivity later clears the flag and calls
                            // back every registered action.
                            PermissionRegistry.getListenerMap()[requestCode] = this
                            PermissionRegistry.setPermissionRequestPending(true)
                            val intent = Intent(context, PermissionActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                        } else { // there is an activity pending to be retrieved
                            // A launch is already pending, so registering is enough for
                            // attachActivity to call this action as well.
                            PermissionRegistry.getListenerMap()[requestCode] = this
                        }
                } else {
                    // We have no pending permissions to request. Report an error.
                    notifyError()
                }

            } ?: kotlin.run {
                notifyError()
            }
        } ?: kotlin.run {
            notifyError()
        }
    }

    companion object {
    }
}
