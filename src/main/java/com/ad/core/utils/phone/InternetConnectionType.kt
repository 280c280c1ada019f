/*
 * Sorts the device's active network into a tier that carries a label, a download-speed figure and
 * a preferred video height. getCurrentInternetConnectionType asks ConnectivityManager for the
 * active network's capabilities and ranks Wi-Fi above cellular. Only for a cellular network on API
 * 24 or later, with READ_PHONE_STATE granted, does it read TelephonyManager.dataNetworkType to
 * pick a generation. Every other path ends in the generic CELLULAR or UNKNOWN entry instead of a
 * specific generation.
 */
package com.ad.core.utils.phone

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

import com.ad.core.utils.common.PermissionUtils

/**
 * Each entry pairs a display string with a speed figure and a vertical resolution, and callers
 * read whichever field they need.
 */
enum class InternetConnectionType(
    val rawValue: String,
    val averageDownloadSpeed: Int,
    val preferredVideoResolution: Int
) {
    CEL_2G("2G", 4 * 1024, 360),
    CEL_2_5G("2.5G", 40 * 1024, 360),
    CEL_2_75G("2.75G", 175 * 1024, 360),
    CEL_3G("3G", 226 * 1024, 480),
    CEL_3_5G("3.5G", 650 * 1024, 480),
    CEL_3_55G("3.55G", 1 * 1024 * 1024, 480),
    CEL_3_6G("3.6G", 1620 * 1024, 480),
    CEL_3_75G("3.75G", 11468 * 1024, 720),
    WIFI("Wifi", 16 * 1024 * 1024, 720),
    CEL_4G("4G", 25 * 1024 * 1024, 1080),
    CEL_5G("5G", 300 * 1024 * 1024, 2040),
    /**
     * CELLULAR and UNKNOWN use the same numbers as WIFI, so code that reads only the speed or
     * resolution treats all three alike.
     */
    CELLULAR("Cellular", 16 * 1024 * 1024, 720),
    UNKNOWN("Unknown", 16 * 1024 * 1024, 720);

    companion object {
        fun getCurrentInternetConnectionType(context: Context): InternetConnectionType {
            // UNKNOWN is returned when there is no ConnectivityManager, when there is no active
            // network (capabilities come back null), or when the transport is neither Wi-Fi nor
            // cellular, for example Ethernet.
            var result: InternetConnectionType = UNKNOWN
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm != null) {
                val connection = cm.getNetworkCapabilities(cm.activeNetwork)
                if (connection != null) {
                    // Wi-Fi is tested first, so a network that reports both transports counts as
                    // WIFI.
                    if (connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        result = WIFI
                    } else if (connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // TelephonyManager.dataNetworkType only exists from API 24, so older
                        // devices get the generic CELLULAR.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Reading dataNetworkType needs READ_PHONE_STATE, and the system
                            // throws a SecurityException without it, so the read happens only
                            // after the permission check.
                            if (PermissionUtils.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                                // If TelephonyManager is missing, networkType is null, matches no
                                // constant and falls through to CELLULAR.
                                val networkType = tm?.dataNetworkType
                                // The chain maps each radio technology to a generation. For
                                // example, LTE yields CEL_4G with resolution 1080, and EDGE yields
                                // CEL_2_75G with 360.
                                result = if (networkType == TelephonyManager.NETWORK_TYPE_GSM ||
                                    networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                                    CEL_2G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS ||
                                    networkType == TelephonyManager.NETWORK_TYPE_1xRTT ||
                                    networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
                                    CEL_2_5G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                                    CEL_2_75G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS ||
                                    networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                                    CEL_3G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                                    networkType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                                    networkType == TelephonyManager.NETWORK_TYPE_HSPA) {
                                    CEL_3_5G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                                    CEL_3_55G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                                    CEL_3_6G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                                    CEL_3_75G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                                    CEL_4G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                                    CEL_5G
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                                    // EHRPD gets the same result as any unlisted type, including
                                    // NETWORK_TYPE_UNKNOWN.
                                    CELLULAR
                                } else {
                                    CELLULAR
                                }
                            } else {
                                result = CELLULAR
                            }
                        } else {
                            result = CELLULAR
                        }
                    }
                }
            }
            return result
        }
    }
}
