/*
 * Kinds of network connection passed to onConnectionTypeChanged, including UNKNOWN.
 */
package app.network

enum class ConnectionType {
    UNKNOWN, WIFI, ETHERNET, CELLULAR
}
