/*
 * Tracks whether the app runs against a car head unit and notifies registered listeners when that
 * changes. A car connection source pushes connection types into onConnectionStateUpdated, which
 * only records the latest type. startMonitoringConnection then polls every 250 ms on the main
 * thread, and checkConnection compares the current result with the last known state.
 * stopMonitoring cancels the poll, resets the known state to null and detaches the observer.
 */
package androidauto

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.log.logInfo
import app.logging.AppContext
import app.player3.ConnectionListener
import carconnection.CarConnectionSource
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

object ConnectionMonitor {
  /**
   * Copy-on-write, so notifyCallbacks can iterate while listeners are added or removed without a
   * ConcurrentModificationException.
   */
  private val callbacks: MutableList<ConnectionListener> = CopyOnWriteArrayList<ConnectionListener>()

  /**
   * The ticker channel doubles as the loop handle, and null or closed means no loop is running.
   */
  private var connectionJob: ReceiveChannel<Unit>? = null

  /**
   * Set to null by stopMonitoring, so the first check after a restart notifies whatever the
   * result.
   */
  private var isConnected: Boolean? = false
  private var connectionType: Int? = null

  init {
    AppContext.context.get()?.let {
      CarConnectionSource(it).connectionTypes().observeForever(FunctionObserver(this::onConnectionStateUpdated))
    }
  }

  fun addCallback(callback: ConnectionListener) {
    // Duplicates are ignored, so a listener is notified once per change.
    if (callbacks.contains(callback)) {
      return
    }
    callbacks.add(callback)
  }

  private fun notifyCallbacks(connected: Boolean) {
    for (callback in callbacks) {
      if (connected) {
        callback.onConnected()
      } else {
        callback.onDisconnected()
      }
    }
  }

  fun removeCallback(callback: ConnectionListener) {
    callbacks.remove(callback)
  }

  private fun isCarUiMode(context: Context): Boolean {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
  }

  // 0: not connected, 1: Android Automotive OS, 2: Android Auto
  private fun onConnectionStateUpdated(type: Int) {
    connectionType = type
    val typeDescription = when (type) {
      2 -> "Connected to Android Auto"
      1 -> "Connected to Android Automotive OS"
      0 -> "Not connected to a head unit"
      else -> "Unknown car connection type"
    }
    logInfo(this, "onConnectionStateUpdated : $typeDescription")
  }

  fun checkConnection(context: Context) {
    val connected = isConnected(context)
    // A null known state never equals the Boolean result, which forces a notification.
    if (connected != isConnected) {
      logInfo(
        this,
        "Connection changed : $isConnected is connected : $connected",
      )
      // Listeners are notified before the stored state is updated.
      notifyCallbacks(connected)
      isConnected = connected
    }
  }

  fun isConnected(context: Context): Boolean {
    // Car UI mode wins over the recorded connection type.
    if (isCarUiMode(context)) {
      return true
    }

    // Below Android S only car UI mode counts, and the type is only checked from S on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return connectionType == 2
    }

    return false
  }

  fun startMonitoringConnection(contextWr: WeakReference<Context>) {
    contextWr.get() ?: return
    // True when there is no channel or it is closed, so a running loop is not duplicated.
    if (connectionJob?.isClosedForReceive != false) {
      // start the loop
      AppContext.context.get()?.let {
        CarConnectionSource(it).connectionTypes().observeForever(FunctionObserver(this::onConnectionStateUpdated))
      }
      // A 250 ms delay with no initial delay, so the first check runs at once.
      val channel = ticker(250, 0)
      connectionJob = channel
      CoroutineScope(Dispatchers.Main).launch {
        // The loop ends when stopMonitoring cancels the channel; if the context has been
        // collected, ticks are skipped but the loop keeps going.
        for (tick in channel) {
          contextWr.get()?.also { checkConnection(it) }
        }
      }
    }
  }

  fun stopMonitoring() {
    connectionJob?.cancel()
    connectionJob = null
    isConnected = null
    AppContext.context.get()?.let {
      // A fresh wrapper equals the one registered earlier because FunctionObserver compares by the
      // wrapped function.
      CarConnectionSource(it).connectionTypes().removeObserver(FunctionObserver(this::onConnectionStateUpdated))
    }
  }
}
