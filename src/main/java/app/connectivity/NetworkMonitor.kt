package app.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import analytics.Event
import app.logging.AppContext
import app.log.LogUtils
import app.network.ConnectionType
import app.network.ConnectivityListener
import app.network.NetworkConfig
import app.network.NetworkServiceBinder
import time.Timing
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

object NetworkMonitor : NetworkServiceBinder<NetworkConfig>() {

    // Shared configuration instance.
    private val state: NetworkConfig = NetworkConfig.getInstance()

    // Network request parameters.
    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .build()

    // Lateinit var for the connectivity manager.
    private lateinit var connectivityManager: ConnectivityManager

    // List of network connectivity callbacks.
    private val callbacks: MutableList<ConnectivityListener> = CopyOnWriteArrayList(ArrayList<ConnectivityListener>())

    // Type of current network connection.
    private var networkType: ConnectionType = ConnectionType.UNKNOWN

    // State showing if the network is connected.
    private var connected: Boolean = true

    // Current polling loops started by the network callbacks.
    private var availableJob: Job? = null
    private var lostJob: Job? = null

    /**
     * Detects the current network connection type.
     *
     * @param context: The application context for determining network type.
     *
     * @return: The current network connection type.
     * */
    private fun detectNetworkType(context: Context): ConnectionType = when {
        // Order sets priority: a device with both wifi and cellular reports WIFI, and ethernet
        // wins over cellular.
        Connectivity.isWifi(context) -> ConnectionType.WIFI
        Connectivity.isEthernet(context) -> ConnectionType.ETHERNET
        Connectivity.isCellular(context) -> ConnectionType.CELLULAR
        else -> ConnectionType.UNKNOWN
    }

    /**
     * Network monitor callback class.
     * */
    class MonitorNetworkCallback : ConnectivityManager.NetworkCallback() {
        /**
         * This and onLost run on the ConnectivityManager callback thread, and each starts its own
         * polling loop rather than reading the network passed in.
         */
        override fun onAvailable(network: Network) {
            // Start polling the connection type every five seconds.
            handleNetworkAvailable()

            // Notify consumers of the current network connection change.
            notifyNetworkChange()
        }

        override fun onLost(network: Network) {
            // Start polling the connection state every five seconds.
            handleNetworkLost()

            // Notify consumers of the current network connection change.
            notifyNetworkChange()
        }
    }

    /**
     * Handles network available event.
     * This method will only update the consumers if the network connection type is different from the current network connection type.
     * */
    private fun handleNetworkAvailable() {
        availableJob?.cancel()
        val monitorTicker = ticker(
            delayMillis = Timing.millis(Timing.seconds(5)), initialDelayMillis = 0
        )

        // Each onAvailable cancels the previous polling loop and its ticker before starting a new one.
        availableJob = CoroutineScope(Dispatchers.Default).launch {
            for (event in monitorTicker) {
                // Each pass pulls one tick in the for loop and a second one here, so a check runs
                // every other tick, about every ten seconds rather than five.
                monitorTicker.receive()
                val context: Context? = AppContext.context.get()

                if (context != null) {
                    val monitorNetworkType = detectNetworkType(context)
                    when {
                        // Listeners are told only when the type differs from the last one seen, so
                        // repeated polls on the same network stay silent.
                        monitorNetworkType != networkType -> {
                            connected = true
                            LogUtils.logVerbose(context, "Network connection gained :- ${monitorNetworkType.name}")
                            notifyNetworkType(callbacks, monitorNetworkType)
                        }
                    }
                    // This is written from several coroutines on Dispatchers.Default without
                    // synchronisation, so concurrent loops can overwrite each other's view of the
                    // type.
                    networkType = monitorNetworkType
                }
            }
        }
        availableJob?.invokeOnCompletion { monitorTicker.cancel() }
    }

    /**
     * Handles network lost events.
     * This method will only update the consumers if the connection was closed by a loss in connection, it will not consume loss in network type as an event.
     * */
    private fun handleNetworkLost() {
        lostJob?.cancel()
        val monitorTicker = ticker(
            delayMillis = Timing.millis(Timing.seconds(5)), initialDelayMillis = 0
        )

        // As in handleNetworkAvailable, each onLost cancels the previous loop before polling the
        // connection state.
        lostJob = CoroutineScope(Dispatchers.Default).launch {
            for (event in monitorTicker) {
                monitorTicker.receive()
                val context: Context? = AppContext.context.get()

                if (context != null) {
                    val connected = Connectivity.isConnected(context)
                    when {
                        // The local connected shadows the object's field, so the field is read
                        // through NetworkMonitor and written through this@NetworkMonitor.
                        // Listeners hear of a loss only on the change from connected to
                        // disconnected, not on every poll.
                        !connected && NetworkMonitor.connected -> {
                            LogUtils.logVerbose(context, "Network connection lost")
                            this@NetworkMonitor.connected = false
                            notifyNetworkLost(callbacks)
                            // Resetting to UNKNOWN means the next poll in an available loop sees a
                            // type change and reports the connection again, even on the same
                            // transport.
                            networkType = ConnectionType.UNKNOWN
                        }
                    }
                }
            }
        }
        lostJob?.invokeOnCompletion { monitorTicker.cancel() }
    }

    /**
     * Helper method that loops through every network callback and notifies it of the new network type.
     *
     * @param connectivityListeners: List of network connection callbacks.
     * @param type: New type of network connection.
     * */
    private fun notifyNetworkType(connectivityListeners: List<ConnectivityListener>, type: ConnectionType) {
        // callbacks is a CopyOnWriteArrayList, so iterating here sees a snapshot, and listeners
        // may add or remove themselves during notification without a
        // ConcurrentModificationException.
        for (callback in connectivityListeners) {
            callback.onConnectionTypeChanged(type)
        }
    }

    /**
     * Helper method that loops through every network callback and notifies it of the new network lost.
     *
     * @param connectivityListeners: List of network connection callbacks.
     * */
    private fun notifyNetworkLost(connectivityListeners: List<ConnectivityListener>) {
        for (callback in connectivityListeners) {
            callback.onConnectivityChanged()
        }
    }

    private fun notifyNetworkChange() {
        val eventDispatcher = state.getEventDispatcher()
        if (eventDispatcher != null) {
            eventDispatcher.send(eventDispatcher.newEvent(Event.EventName.NETWORK_CONNECTION_CHANGE))
        }
    }

    /**
     * Adds a network connection callback to the global private callback list.
     *
     * @param connectivityListener: Network connection callback.
     * */
    override fun addCallback(connectivityListener: ConnectivityListener): Unit {
        // Duplicates are skipped so a listener registered twice is notified only once per event.
        if (callbacks.contains(connectivityListener)) {
            return
        }
        callbacks.add(connectivityListener)
    }

    /**
     * Removes a network connection callback from the global private callback list.
     *
     * @param connectivityListener: Network connection callback.
     * */
    override fun removeCallback(connectivityListener: ConnectivityListener) {
        callbacks.remove(connectivityListener)
    }

    /**
     * Registers the network connection monitoring callback to the application context.
     * Must be registered to the application context else the monitor cannot receive global application network events.
     *
     * @param context: The application context.
     * */
    @SuppressLint("MissingPermission")
    fun register(context: WeakReference<Context>) {
        // If the weak reference is already cleared, the cast of null to a non-null
        // ConnectivityManager throws.
        this@NetworkMonitor.connectivityManager =
            context.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        this@NetworkMonitor.connectivityManager.registerNetworkCallback(
            this@NetworkMonitor.networkRequest, MonitorNetworkCallback()
        )

        // Seeding the type and connected state here means the first available poll reports only a
        // real change, and a loss is reported only if the device was connected at registration.
        context.get()?.let {
            this@NetworkMonitor.networkType = detectNetworkType(it)
            this@NetworkMonitor.connected = Connectivity.isConnected(it)
        }
    }
}
