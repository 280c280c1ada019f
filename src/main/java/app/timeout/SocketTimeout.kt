/*
 * An Okio timeout for a blocking socket. When an operation runs past its deadline, AsyncTimeout
 * calls timedOut, which closes the socket to break the blocked call. AsyncTimeout then uses
 * newTimeoutException to build the SocketTimeoutException that the waiting caller receives,
 * keeping any given cause attached.
 */
package app.timeout

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import java.util.logging.Logger
import okio.AsyncTimeout

/**
 * Timeout class for a blocking socket.
 */
internal class SocketTimeout(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: java.lang.Exception) {
            Logger.getLogger("okio.Okio").log(
                    Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: java.lang.AssertionError) {
            // An AssertionError is only logged when it has a cause and its message mentions
            // "getsockname failed". Any other AssertionError is rethrown.
            if (e.cause != null && e.message?.contains("getsockname failed") == true) {
                Logger.getLogger("okio.Okio").log(
                        Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }

    }
}
