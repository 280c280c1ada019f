/*
 * Creates a high-performance Wi-Fi lock and a partial CPU wake lock, tagged with a shared string
 * prefix plus the given names, and hands both to a WakeLockHolder.
 */
package wakelock

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import app.logging.StringRes
import java.lang.ref.WeakReference

class WakeLockBuilder(contextWr: WeakReference<Context>, private val wifiLockName: String, private val wakeLockName: String) {

  private var wifiLock: WifiManager.WifiLock? = null
  private var wakeLock: PowerManager.WakeLock? = null

  init {
    // If the context is already gone, both locks stay null and the resulting holder does nothing.
    contextWr.get()?.also{context ->
      wifiLock = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, context.getString(StringRes.lockTagPrefix) + ":" + wifiLockName)
      // Not reference counted, so one release frees the Wi-Fi lock however many acquires came
      // before.
      wifiLock?.setReferenceCounted(false)

      wakeLock = (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getString(StringRes.lockTagPrefix) + ":" + wakeLockName)
    }
  }

  fun build(): WakeLockHolder {
    return WakeLockHolder(wifiLock, wakeLock, wifiLockName, wakeLockName)
  }
}
