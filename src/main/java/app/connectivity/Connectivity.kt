/*
 * Every call fetches the active network's capabilities afresh, so each answer reflects the moment
 * of the call. getConnectionType makes several such reads in turn.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * Reads the device's active network: whether there is one with internet access, and over which
 * transport.
 */
object Connectivity {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        // With no connectivity service or no active network this returns null, which every check
        // below turns into false.
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    fun isConnected(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isWifi(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    fun isEthernet(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

    fun isCellular(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    /** "wifi", "ethernet", "cellular", or "none" without a network. */
    fun getConnectionType(context: Context): String = when {
        // Order matters: a network that reports both Wi-Fi and cellular transports is returned as
        // "wifi".
        isWifi(context) -> "wifi"
        isEthernet(context) -> "ethernet"
        isCellular(context) -> "cellular"
        // A connected network over any other transport gives "other", so there are five possible
        // results.
        isConnected(context) -> "other"
        else -> "none"
    }

    /** The mobile network operator's name; empty without a SIM or telephony. */
    fun getCarrierName(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""
}
