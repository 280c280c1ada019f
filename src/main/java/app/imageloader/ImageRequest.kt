/*
 * Image request contract, generic over the transformation type T. Most setters return the request
 * so calls can chain, while into and fetch deliver the image to an ImageView or an
 * ImageLoadListener.
 */
package app.imageloader

import android.content.Context
import android.net.Uri
import android.widget.ImageView

interface ImageRequest<T> {

    fun load(imageUrl:String?):ImageRequest<T>

    fun preload(imageUrl:String?)

    fun maxWidth(maxWidth:Int):ImageRequest<T>

    fun maxHeight(maxHeight:Int):ImageRequest<T>

    /**
     * setErrorId, setPlaceholderId and setFallbackId return Unit, so they end a call chain.
     */
    fun setErrorId(errorId:Int?)

    fun thumbnail(thumbnailRequest:String?):ImageRequest<T>

    fun setPlaceholderId(placeHolderDrawable:Int?)

    fun into(target: ImageView?)

    fun transform(transformations:TransformProvider<T>):ImageRequest<T>

    fun setFallbackId(fallbackId:Int?)

    fun circleCrop(isCircleCrop:Boolean):ImageRequest<T>

    fun cornerRadius(radius:Int):ImageRequest<T>

    fun loadResource(resId:Int):ImageRequest<T>

    fun alpha(alpha:Float):ImageRequest<T>

    fun tintColor(color:Int):ImageRequest<T>

    fun resolveUri(context:Context,imageUrl: String?):Uri?

    fun transformAfterLoad(transform:TransformProvider<T>):ImageRequest<T>

    fun fetch(context:Context,listener:ImageLoadListener)

}
