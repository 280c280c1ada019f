/*
 * Decodes resource images into bitmaps, writes bitmaps as PNG files in the app's private files
 * directory, and scales bitmaps onto a canvas of fixed size. Each of these catches its failure and
 * returns null.
 */
package app.image3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun decodeResource(
    resId: Int,
    context: Context
): Bitmap? = BitmapFactory.Options().let { options ->
    options.inPreferredConfig = Bitmap.Config.RGB_565
    // RGB_565 stores 2 bytes per pixel and drops alpha; a sample size of 1 keeps full resolution.
    options.inSampleSize = 1
    try {
        BitmapFactory.decodeResource(context.resources, resId, options)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Int.toBitmap(context: Context): Bitmap? = decodeResource(this, context)

fun Bitmap.toTempFile(context: Context): File? = saveBitmapToTempFile(this, context)

fun saveBitmapToTempFile(bitmap: Bitmap, context: Context): File? {
    var file: File? = null
    try {
        // The millisecond timestamp names each file; two calls in the same millisecond write to
        // the same file.
        file = File(context.filesDir, "temp_image_${System.currentTimeMillis()}.png")
        if (null != file.parentFile) {
            file.parentFile.mkdirs()
        }
        val fos = FileOutputStream(file)
        // PNG is lossless, so the quality value 90 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
        fos.close()
    } catch (e: IOException) {
        e.printStackTrace()
        file?.delete()
        file = null
    }
    return file
}

fun Bitmap.resize(width: Int, height: Int): Bitmap? = resizeBitmap(this, width, height)

// Scales the image to the target width and centres it vertically
fun resizeBitmap(originalImage: Bitmap?, width: Int, height: Int): Bitmap? {
    try {
        val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val originalHeight: Float = originalImage!!.height.toFloat()
        val originalWidth: Float = originalImage.width.toFloat()
        val canvas = Canvas(background)
        // Example: a 200x100 image into 100x100 scales by 0.5 to 100x50, and yTranslation
        // (100-50)/2 = 25 centres it; a taller result gets a negative offset and is cropped.
        val scale: Float = width / originalWidth
        val xTranslation = 0.0f
        val yTranslation: Float = (height - originalHeight * scale) / 2.0f
        val transformation = Matrix()
        transformation.postTranslate(xTranslation, yTranslation)
        transformation.preScale(scale, scale)
        val paint = Paint()
        paint.isFilterBitmap = true
        canvas.drawBitmap(originalImage, transformation, paint)
        return background
    } catch (e: Exception) {
        // Also reached when originalImage is null, through the !! above.
        return null
    }
}
