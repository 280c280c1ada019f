/*
 * Callbacks given to the playback service's addCallback for connection gain and loss.
 */
package app.player3

interface ConnectionListener {

    fun onConnected()
    fun onDisconnected()

}
