/*
 * Acquires or releases a Wi-Fi lock and a CPU wake lock together on request, skipping any lock
 * that is null or already in the requested state. Acquire is guarded by isHeld, so repeated
 * setLocked(true) calls never stack references on the wake lock, which is left reference counted.
 * A single setLocked(false) therefore frees both locks.
 */
package wakelock

import android.net.wifi.WifiManager
import android.os.PowerManager
import app.log.logVerbose

class WakeLockHolder(
    private var wifiLock: WifiManager.WifiLock?,
    private var wakeLock: PowerManager.WakeLock?,
    private val wifiLockName: String,
    private val wakeLockName: String,
) {
    private fun acquireWifiLock(lock: WifiManager.WifiLock?) {
        if (canAcquireWifiLock(lock)) {
            logVerbose(this, "Acquire WifiLock $wifiLockName")
            lock?.acquire()
        }
    }

    private fun acquireWakeLock(lock: PowerManager.WakeLock?) {
        if (canAcquireWakeLock(lock)) {
            logVerbose(this, "Acquire WakeLock $wakeLockName")
            lock?.acquire()
        }
    }

    /**
     * Null counts as not acquirable, so a holder built without a context quietly ignores requests.
     */
    private fun canAcquireWifiLock(wifiLock: WifiManager.WifiLock?): Boolean =
        wifiLock != null && !wifiLock.isHeld

    private fun canAcquireWakeLock(wakeLock: PowerManager.WakeLock?): Boolean =
        wakeLock != null && !wakeLock.isHeld

    /**
     * Release only runs on a held lock, so unlocking twice does not release an unheld lock.
     */
    private fun isWifiLockHeld(wifiLock: WifiManager.WifiLock?): Boolean = wifiLock != null && wifiLock.isHeld

    private fun isWakeLockHeld(wakeLock: PowerManager.WakeLock?): Boolean =
        wakeLock != null && wakeLock.isHeld

    private fun releaseWifiLock(lock: WifiManager.WifiLock?) {
        if (isWifiLockHeld(lock)) {
            logVerbose(this, "Release WifiLock $wifiLockName")
            lock?.release()
        }
    }

    private fun releaseWakeLock(lock: PowerManager.WakeLock?) {
        if (isWakeLockHeld(lock)) {
            logVerbose(this, "Release WakeLock $wakeLockName")
            lock?.release()
        }
    }

    /**
     * Synchronized so that each check of isHeld and the acquire or release that follows it happen
     * as one step across threads.
     */
    @Synchronized
    fun setLocked(locked: Boolean) {
        logVerbose(this, "lock($locked)")

        if (locked) {
            // The Wi-Fi lock is taken first, and on release it is also freed first.
            acquireWifiLock(wifiLock)
            acquireWakeLock(wakeLock)
        } else {
            releaseWifiLock(wifiLock)
            releaseWakeLock(wakeLock)
        }
    }
}
