/*
 * Lets callers switch off individual permissions for the SDK. permissionsMap starts with every
 * permissionList entry set to true, setPermissionStatus changes only keys already present, and
 * both check functions return DENIED_BY_HOST_APP without asking Android when a permission is off
 * or unlisted. reinit restores the all-true state.
 */
package com.ad.core.utils.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.ad.core.AdSDK
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent

internal object PermissionUtils {
    /**
     * This value is neither PERMISSION_GRANTED (0) nor PERMISSION_DENIED (-1), so a caller testing
     * for PERMISSION_GRANTED treats it as not granted.
     */
    const val DENIED_BY_HOST_APP = 10001
    /**
     * ACTIVITY_RECOGNITION is chosen by API level: below Q the Play services string is listed, and
     * from Q on the platform constant.
     */
    @SuppressLint("InlinedApi")
    val permissionList = listOf(
        Manifest.permission.INTERNET,
        Manifest.permission.VIBRATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH,
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        else
            Manifest.permission.ACTIVITY_RECOGNITION,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.CAMERA
        )
    internal var permissionsMap: MutableMap<String, Boolean> = mutableMapOf()
    init {
        // This init runs after permissionList is set, because properties initialise in declaration
        // order.
        permissionsMap.putAll(permissionList.map { it to true }.toMap())
    }

    fun checkCallingOrSelfPermission(context: Context, permission: String): Int {
        return if (getPermissionStatus(permission)) {
            context.checkCallingOrSelfPermission(permission)
        } else {
            DENIED_BY_HOST_APP
        }
    }

    fun checkSelfPermission(context: Context, permission: String): Int {
        return if (getPermissionStatus(permission)) {
            ContextCompat.checkSelfPermission(context, permission)
        } else {
            DENIED_BY_HOST_APP
        }
    }

    fun getPermissionStatus(permission: String): Boolean {
        // A permission that is not in the map, such as any unlisted string, reads as false and is
        // therefore reported as DENIED_BY_HOST_APP.
        return permissionsMap[permission] ?: false
    }

    internal fun reinit() {
        // Clearing before refilling drops every value set through setPermissionStatus.
        this.permissionsMap.clear()
        this.permissionsMap.putAll(permissionList.map { it to true }.toMap())
    }

    fun setPermissionStatus(permission: String, value: Boolean) {
        // Unknown names are ignored, and no analytics event is logged for them; for a known name
        // the event is logged before the write, even if the value does not change.
        this.permissionsMap[permission]?.let {
            AdSDK.analytics?.log(
                AnalyticsEvent("permission-set","INTEGRATION", AnalyticsCollector.Level.INFO,
                params = mapOf("permissionName" to permission, "permissionValue" to value)))
            permissionsMap[permission] = value
        }
    }
}
