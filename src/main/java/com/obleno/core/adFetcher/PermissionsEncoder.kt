/*
 * Encodes the app's permission states as one character per permission, in a fixed order, so the
 * string's length equals the size of the permission list.
 */
package com.obleno.core.adFetcher

import android.content.pm.PackageManager
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils

/** The app's permissions as ad requests and the data collector send them. */
object PermissionsEncoder {

    /**
     * One code per permission of PermissionUtils.permissionList, in its order: 1 granted, 0 denied,
     * N turned off by the host app, C any other status. Empty without an application context.
     */
    fun getOblenoPermissionsString(): String {
        val context = AdSDK.applicationContext ?: return ""
        return PermissionUtils.permissionList.map { permission ->
            when (PermissionUtils.checkSelfPermission(context, permission)) {
                PackageManager.PERMISSION_GRANTED -> '1'
                PackageManager.PERMISSION_DENIED -> '0'
                // This branch is checked after the platform's two constants, so it matches only
                // when its value differs from both of them.
                PermissionUtils.DENIED_BY_HOST_APP -> 'N'
                else -> 'C'
            }
        }.joinToString("")
    }
}
