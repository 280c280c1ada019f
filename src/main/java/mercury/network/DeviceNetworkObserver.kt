/*
 * Reads the connection type afresh on each call, with nothing cached or observed, and returns its
 * raw string.
 */
package mercury.network

import android.content.Context
import com.ad.core.utils.phone.InternetConnectionType

/** The device's current network, as the Mercury events report it ("Wifi", "4G", "Unknown"...). */
internal class DeviceNetworkObserver(private val context: Context) {

    fun currentNetwork(): String =
        InternetConnectionType.getCurrentInternetConnectionType(context).rawValue
}
