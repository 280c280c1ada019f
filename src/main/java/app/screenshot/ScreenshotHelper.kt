/*
 * Renders a view hierarchy into a bitmap and stores it as a JPEG in the app cache. It returns a
 * FileProvider content URI for the file, or null. captureRootView produces the bitmap, and
 * saveScreenshot writes it and resolves the URI.
 */
package app.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.log.LogUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ScreenshotHelper {

    fun saveScreenshot(context: Context, bitmap: Bitmap, filename: String): Uri? {
        // An existing file with the same name is overwritten.
        val filePath = context.cacheDir.toString() + File.separator + filename
        val file = File(filePath)
        var fOutputStream: FileOutputStream? = null
        try {
            fOutputStream = FileOutputStream(file)
            // Saved as JPEG at quality 90, and JPEG keeps no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream)
            fOutputStream.flush()
        } catch (e: FileNotFoundException) {
            // Write errors are only logged, and the method still goes on to resolve a URI for the
            // file.
            LogUtils.logError(this, e, "There was a problem storing the screenshot")
        } catch (e: IOException) {
            LogUtils.logError(this, e, "There was a problem storing the screenshot")
        } finally {
            // always close the stream
            try {
                fOutputStream?.close()
            } catch (e: Exception) {
                LogUtils.logException(this, e, "Could not close output stream for screenshot")
            }
        }
        var uri: Uri? = null
        try {
            // The authority must match a FileProvider declared for the cache directory, otherwise
            // IllegalArgumentException is thrown and null is returned.
            uri = FileProvider.getUriForFile(
                context, context.packageName + ".debug.InitProvider",
                File(context.cacheDir, filename)
            )
        } catch (e: IllegalArgumentException) {
            // no need to do anything
        }
        return uri
    }


    private fun captureView(view: View): Bitmap {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val drawable = view.background
        // Painting the background first, or white when there is none, gives transparent regions a
        // solid fill in the saved JPEG.
        if (drawable != null) {
            drawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    fun captureRootView(v: View): Bitmap {
        // Uses the root of the view's window, so the whole window content is captured, not just v.
        return captureView(v.rootView)
    }
}
