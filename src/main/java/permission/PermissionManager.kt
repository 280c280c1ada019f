/*
 * Asks for runtime permissions through one shared object and reports the outcome to a request's
 * callback. requestPermission first checks every permission: if all are granted it reports true at
 * once, otherwise it stores the request in pendingRequest and asks the system.
 * onRequestPermissionsResult reads the stored request, and the first denied entry either opens a
 * rationale dialog or reports false. The dialog opens when the system advises a rationale and the
 * request has rationale texts. Its positive button calls requestPermission again with the same
 * request, and its negative button reports false.
 */
package permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.lifecycle4.FragmentLifecycleListener
import app.log.logInfo
import permissions.request.PermissionCallback
import permissions.request.PermissionRequest
import permissions.request.PermissionTexts
import app.logging.StringRes

/**
 * Requests runtime permissions and shows a rationale dialog when a permission is denied.
 */
object PermissionManager : FragmentLifecycleListener {

    /**
     * Only one request is held at a time: each call that needs a prompt replaces it, and the
     * result handler reads whichever request is current.
     */
    private var pendingRequest: PermissionRequest? = null

    private fun areAllGranted(
        context: Context,
        permissions: List<String>
    ): Boolean {
        // find stops at the first permission not granted, and null means none was found, so an
        // empty list counts as all granted.
        return permissions.find {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        } == null
    }

    private fun showPermissionRationale(
        activity: Activity,
        rationale: PermissionTexts,
        callback: PermissionCallback?,
        request: PermissionRequest
    ) {
        logInfo("showPermissionRationale $request")
        val context = activity

        val builder = AlertDialog.Builder(
            ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
        )
        builder.setTitle(StringRes.permissionRationaleTitle)
        // The dialog closes only through its buttons, so the user either gets a new prompt or the
        // callback receives false.
        builder.setCancelable(false)
        builder.setMessage(
            rationale.message
        )
        builder.setPositiveButton(rationale.positiveButton) { di: DialogInterface, i: Int ->
            requestFromDialog(activity, request, di, i)
        }

        builder.setNegativeButton(rationale.negativeButton) { di, i ->
            cancelFromDialog(callback, di, i)
        }
        builder.create().show()
    }

    private fun requestFromDialog(activity: Activity, request: PermissionRequest, di: DialogInterface, i: Int) {
        requestPermission(activity, request)
        di.dismiss()
    }

    private fun cancelFromDialog(callback: PermissionCallback?, di: DialogInterface, i: Int) {
        callback?.onResult(false)
        di.dismiss()
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        logInfo("onRequestPermissionsResult permissions :- ${permissions.joinToString(",")} results :- ${grantResults.joinToString( "," )}" )
        // Example: results [GRANTED, DENIED] pass index 0 and act on index 1. The return then ends
        // the whole method, so later entries and the final report are skipped.
        grantResults.forEachIndexed { index, it ->
            pendingRequest?.apply {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    val rationalTexts = permissionsRational
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index]) && rationalTexts != null) {
                        showPermissionRationale(activity, rationalTexts, callback, this)
                    } else {
                        callback?.onResult(false)
                    }
                    return
                }
            }
        }
        // Reached only when no entry was denied; an empty grantResults means the prompt was cancelled.
        pendingRequest?.callback?.onResult(grantResults.isNotEmpty())
    }

    fun requestPermission(
        activity: Activity,
        permissionRequest: PermissionRequest
    ) {
        logInfo("requestPermission $permissionRequest")
        permissionRequest.appLifecycleManager.addObserver(this)
        if (!areAllGranted(activity, permissionRequest.permissions)) {
            pendingRequest = permissionRequest
            ActivityCompat.requestPermissions(activity, permissionRequest.permissions.toTypedArray(), 789)
        } else {
            permissionRequest.callback?.onResult(true)
        }
    }
}
