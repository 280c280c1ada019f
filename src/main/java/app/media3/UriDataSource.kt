package app.media3

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

class UriDataSource(
    private val context: Context,
    private val dataSpec: DataSpec
) : DataSource {

    private var inputStream: InputStream? = null
    private var bytesRemaining: Long = 0L
    private var fileSize: Long = -1L
    private var opened = false

    override fun addTransferListener(transferListener: TransferListener) {
        // no-op
    }

    /**
     * Opens the stream, skips to the requested position and returns the byte count, or -1 when the
     * length is unknown.
     */
    override fun open(dataSpec: DataSpec): Long {
        try {
            // 1) Open the stream from the contentResolver
            inputStream = openStream(context, dataSpec.uri)
                ?: throw FileNotFoundException(dataSpec.uri.toString())

            // 2) Skip to the requested position
            val position = dataSpec.position
            // A short skip means the source ends before the position, so opening fails with end of
            // file.
            val skipped = inputStream!!.skip(position)
            if (skipped < position) {
                throw java.io.EOFException()
            }

            // 3) Determine how many bytes are available from that position
            val length = dataSpec.length
            // A length of -1 means unset; otherwise the given length caps every read.
            bytesRemaining = if (length != -1L) {
                // The caller explicitly requested a certain length
                length
            } else {
                // If the length is unset (-1), the rest of the file is read; a pipe or socket has no
                // size (-1), so its length stays unknown (-1) and reads run to end of stream
                if (fileSize < 0) -1L else fileSize - position
            }

        } catch (e: IOException) {
            // Any IO failure is rethrown wrapped in a new IOException, with the original as its
            // cause.
            throw IOException(e)
        }

        opened = true
        return bytesRemaining
    }

    /**
     * Returns -1 when the stream ends; with a known length, an early end throws instead.
     */
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) return 0
        // If we know exactly how many bytes, clamp readLength
        // so we don't read more than requested
        val bytesLeft = bytesRemaining
        // A zero budget ends the read before the stream is touched.
        if (bytesLeft == 0L) return -1

        val bytesRead = try {
            // Clamp readLength if we have a known size
            val maxByteToRead = if (bytesLeft == -1L) {
                readLength  // No known limit
            } else {
                // If we know how many bytes remain, don't read more than that
                bytesLeft.coerceAtMost(readLength.toLong()).toInt()
            }

            // With no stream open, this reports 0 bytes read rather than end of stream.
            inputStream?.read(buffer, offset, maxByteToRead) ?: 0
        } catch (e: IOException) {
            throw IOException(e)
        }

        return if (bytesRead == -1) {
            // EOF
            if (bytesRemaining != -1L) {
                // If we know the length, we should throw if it ended earlier
                throw IOException(java.io.EOFException())
            }
            -1
        } else {
            // Subtract from bytesRemaining if not unknown
            if (bytesRemaining != -1L) {
                // Only a known length is counted down; -1 stays unknown.
                bytesRemaining -= bytesRead
            }
            bytesRead
        }
    }

    override fun getUri(): Uri? {
        // A custom DataSource typically returns the Uri in the DataSpec or from your own logic.
        // If you want to return the actual "opened" Uri, you can store it,
        // but here we simply reuse the original DataSpec's Uri.
        return dataSpec.uri
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        // For file-based or content-based, there typically are no "headers" unless you embed custom ones
        return mapOf()
    }

    /**
     * Always clears the stream reference, even when close throws, so a second close does nothing.
     */
    override fun close() {
        try {
            if (inputStream != null) {
                inputStream!!.close()
            }
        } catch (e: IOException) {
            throw IOException(e)
        } finally {
            inputStream = null
            if (opened) {
                opened = false
            }
        }
    }

    // -- Private helpers --

    private fun openStream(context: Context, mediaUri: Uri): InputStream? {
        // Because Uri can be an Android resource, file, etc., we handle generically.
        // Falls back to the current stream when no descriptor is available.
        val descriptor = context.contentResolver.openFileDescriptor(mediaUri, "r")
        // Without a descriptor, the current stream field is returned, which may be null.
        fileSize = descriptor?.statSize ?: return inputStream
        return try {
            ParcelFileDescriptor.AutoCloseInputStream(descriptor)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            inputStream
        }
    }

}
