/*
 * Callbacks for general connectivity changes and for a change of connection type.
 */
package app.network

interface ConnectivityListener {
    fun onConnectivityChanged()
    fun onConnectionTypeChanged(connectionType: ConnectionType)
}
