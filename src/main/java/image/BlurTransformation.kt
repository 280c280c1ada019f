/*
 * Glide bitmap transformation that blurs a mutable copy of the incoming bitmap with RenderScript's
 * intrinsic blur at the radius given to the constructor. The Context is held weakly, so if it has
 * been collected the copy is returned without blurring. The disk cache key is built from a fixed
 * prefix plus the url.
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import java.lang.ref.WeakReference
import java.security.MessageDigest

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class BlurTransformation(private val url : String?, private val context: WeakReference<Context>, private val radius : Int) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // String templates render a null url as the text null, so every null-url instance gets the
        // same key.
        messageDigest.update("blurTransformation$url".toByteArray())
    }

    /**
     * Works on a copy at the source size; toTransform itself is left unmodified.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        // The copy is mutable and ARGB_8888, so allocationB can write the blur back into it, and
        // its four 8-bit channels match the U8_4 element used by the script.
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)

        // Blurring needs a live Context to create RenderScript; without one, control falls through
        // to the plain copy below.
        context.get()?.let {
            var rs : RenderScript? = null
            var allocationA : Allocation? = null
            var allocationB : Allocation? = null
            var blurScript : ScriptIntrinsicBlur? = null

            try {
                rs = RenderScript.create(it)
                allocationA = Allocation.createFromBitmap(
                    rs,
                    bitmap,
                    Allocation.MipmapControl.MIPMAP_FULL,
                    Allocation.USAGE_SHARED)

                // The output allocation takes the input's type, so forEach sees matching
                // dimensions and element.
                allocationB = Allocation.createTyped(rs, allocationA?.type)

                blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

                blurScript?.setInput(allocationA)
                // ScriptIntrinsicBlur accepts only radii greater than 0 and at most 25; other
                // values throw, and the finally block still releases the resources.
                blurScript?.setRadius(radius.toFloat())
                //To make blurred bitmap in the out variable
                blurScript?.forEach(allocationB)
                //We get blurred image into our bitmap
                allocationB?.copyTo(bitmap)

            } finally {
                // The finally runs even when blurring throws, so the context and allocations are
                // always released.
                allocationA?.destroy()
                allocationB?.destroy()
                blurScript?.destroy()
                rs?.destroy()
            }

            // Because let is inline, this return leaves transform itself with the blurred bitmap.
            return bitmap
        }

        // Reached only when the Context has been collected, returning the copy unblurred.
        return bitmap
    }

    companion object {
    }
}
