/*
 * Holds one optional BitmapTransformation for ImageRequestBuilder.transform to read. The builder
 * copies the value when it is passed in, so a later setTransform does not change that builder.
 */
package app.image

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import imaging.TransformProvider

public class TransformHolder : TransformProvider<BitmapTransformation> {

    private var transform: BitmapTransformation? = null

    override fun getTransform(): BitmapTransformation? {
        return transform
    }

    fun setTransform(transform: BitmapTransformation?) {
        this.transform = transform
    }

}
