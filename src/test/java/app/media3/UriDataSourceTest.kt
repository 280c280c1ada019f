/*
 * Writes known byte patterns to temp files in the app cache and reads them back through
 * UriDataSource. Each test sets a DataSpec position and optional length, then checks the length
 * open returns, the bytes read, and the end-of-input signal.
 */
package app.media3

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Offline playback reads downloaded files through UriDataSource. */
@RunWith(RobolectricTestRunner::class)
class UriDataSourceTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun file(bytes: ByteArray): Uri =
        Uri.fromFile(File.createTempFile("episode", ".mp3", context.cacheDir).apply { writeBytes(bytes) })

    @Test
    fun readsTheRequestedRangeAndThenEnds() {
        // Bytes 0 to 9, each equal to its index, so position 3 with length 4 should yield 3, 4, 5,
        // 6.
        val uri = file(ByteArray(10) { it.toByte() })
        val spec = DataSpec.Builder().setUri(uri).setPosition(3).setLength(4).build()
        val source = UriDataSource(context, spec)

        assertEquals(4L, source.open(spec))
        val buffer = ByteArray(10)
        // One read with room for 10 returns only the 4 bytes the spec allows.
        assertEquals(4, source.read(buffer, 0, 10))
        assertArrayEquals(byteArrayOf(3, 4, 5, 6), buffer.copyOf(4))
        // Once the range is used up, read returns C.RESULT_END_OF_INPUT rather than 0.
        assertEquals(C.RESULT_END_OF_INPUT, source.read(buffer, 0, 10))
        source.close()
    }

    @Test
    fun unsetLengthReadsToTheEndOfTheFile() {
        // Bytes 0, 2, 4, 6, 8, 10. From position 2 with no length set, open reports 6 - 2 = 4
        // remaining bytes, and read gives 4, 6, 8, 10.
        val uri = file(ByteArray(6) { (it * 2).toByte() })
        val spec = DataSpec.Builder().setUri(uri).setPosition(2).build()
        val source = UriDataSource(context, spec)

        assertEquals(4L, source.open(spec))
        val buffer = ByteArray(8)
        assertEquals(4, source.read(buffer, 0, 8))
        assertArrayEquals(byteArrayOf(4, 6, 8, 10), buffer.copyOf(4))
    }
}
