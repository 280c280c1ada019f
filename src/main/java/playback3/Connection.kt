/*
 * A Player that can also be disconnected and asked whether it is connected.
 */
package playback3

interface Connection<BearerType : ErrorState> : Player<BearerType> {
    fun disconnect()
    fun isConnected(): Boolean
}
