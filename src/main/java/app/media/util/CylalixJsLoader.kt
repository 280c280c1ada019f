/*
 * Reads the raw resource named cylalix_v1 from the app's own package and returns its content as
 * UTF-8 text.
 */
package app.media.util

import android.content.Context
import java.nio.charset.Charset

class CylalixJsLoader(val context: Context) {
    fun loadCylalixJs(): String = context.resources.let { res ->
        try {
            res.openRawResource(res.getIdentifier("cylalix_v1", "raw", context.packageName)).use { `in` ->
                val b = ByteArray(`in`.available())
                val read = `in`.read(b)
                String(b, 0, read, Charset.forName("UTF-8"))
            }
        } catch (e: java.lang.Exception) {
            throw java.lang.IllegalStateException("Could not load CYLALIX JS", e)
        }
    }

}
