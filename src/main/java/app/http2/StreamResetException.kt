/*
 * Reports a reset HTTP/2 stream as an IOException, exposing the ErrorCode as a field and in the
 * message.
 */
package app.http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(@JvmField val errorCode: ErrorCode) :
    IOException("stream was reset: $errorCode")
