/*
 * Binder through which clients add and remove connectivity listeners, typed by a NetworkConfig
 * subclass.
 */
package app.network

import android.os.Binder

abstract class NetworkServiceBinder<NMConfig : NetworkConfig> : Binder() {
    abstract fun addCallback(connectivityListener: ConnectivityListener)
    abstract fun removeCallback(connectivityListener: ConnectivityListener)
}
