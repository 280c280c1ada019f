/*
 * Acts as the callback for a Bluetooth profile proxy request. When the proxy arrives, it flags
 * matching entries of the shared device list, closes the proxy and releases whatever latch the
 * reference holds at that moment, so a waiting thread can read the updated list.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import com.obleno.datacollector.internal.model.BluetoothDeviceModel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

// Marks the listed devices that are connected on this profile, then releases the waiting latch
class ProfileServiceListener(
    private val list: MutableList<BluetoothDeviceModel>,
    private val adapter: BluetoothAdapter,
    private val latchRef: AtomicReference<CountDownLatch?>
) : BluetoothProfile.ServiceListener {

    override fun onServiceConnected(profileId: Int, proxy: BluetoothProfile) {
        list.forEach { device ->
            for (pairedDevice in proxy.connectedDevices) {
                // The match is by substring, so a listed address contained in a connected device's
                // address counts, and break keeps the first profile found for each device.
                if (pairedDevice.address.contains(device.address)) {
                    device.isConnected = true
                    device.profile = DeviceInfoCollector.profileName(profileId)
                    break
                }
            }
        }
        adapter.closeProfileProxy(profileId, proxy)
        // If the reference holds null, nothing is released.
        latchRef.get()?.countDown()
    }

    override fun onServiceDisconnected(profileId: Int) {
    }
}
