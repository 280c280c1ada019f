/*
 * Builder contract for one image load. The chaining methods return a request so that options can
 * be stacked, and into or toUri then runs the load.
 */
package imaging

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/**
 * One image load, built up by chained calls (T is the loader's transform type); into or toUri
 * runs it.
 */
interface ImageRequest<T> {

    fun alpha(alpha: Float): ImageRequest<T>

    fun circleCrop(circleCrop: Boolean): ImageRequest<T>

    fun cornerRadius(radius: Int): ImageRequest<T>

    fun color(color: Int): ImageRequest<T>

    fun errorResource(resId: Int): ImageRequest<T>

    fun transform(transform: TransformProvider<T>): ImageRequest<T>

    fun errorTransform(transform: TransformProvider<T>): ImageRequest<T>

    /**
     * Unlike errorImageUrl, this takes null and returns nothing, so the value can be cleared as a
     * property.
     */
    fun setErrorImageUrl(url: String?)

    fun errorImageUrl(url: String): ImageRequest<T>

    fun setHeight(height: Int?)

    fun setWidth(width: Int?)

    fun imageUrl(url: String): ImageRequest<T>

    fun setErrorResource(resId: Int?)

    fun width(maxWidth: Int): ImageRequest<T>

    fun height(maxHeight: Int): ImageRequest<T>

    /**
     * The view parameter is nullable.
     */
    fun into(imgVw: ImageView?)

    fun into(context: Context, target: ImageLoadListener)

    /**
     * The URL comes in as an argument here, not from imageUrl.
     */
    fun toUri(context: Context, imageUrl: String): Uri?
}
