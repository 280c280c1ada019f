/*
 * Wraps the package's bitmap helpers in one object. It adds a one-colour bitmap built from a
 * colour resource.
 */
package app.image3

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The bitmap helpers of this package as one object, the form the notification code calls.
 */
object ImageFileWriter {
    /**
     * The fully qualified name targets the package-level resizeBitmap. A bare call would resolve
     * to this member and call itself forever.
     */
    fun resizeBitmap(originalImage: Bitmap?, width: Int, height: Int): Bitmap? =
        app.image3.resizeBitmap(originalImage, width, height)

    /** A small bitmap filled with one colour, a stand-in image where none was loaded. */
    fun createColorBitmap(@ColorRes colorRes: Int, context: Context): Bitmap? =
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
            // The bitmap is 1×1 in ARGB_8888, so its only pixel is the resolved colour. A view
            // that scales it fills its whole area with that colour.
            eraseColor(ContextCompat.getColor(context, colorRes))
        }
}
