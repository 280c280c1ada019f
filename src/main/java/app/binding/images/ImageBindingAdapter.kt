/*
 * Both functions pass every argument unchanged, nulls included, to the ImageView.loadImage
 * extension, so the two names behave identically.
 */
package app.binding.images

import android.widget.ImageView

/**
 * Data-binding entry points (Java) of ImageView.loadImage.
 */
object ImageBindingAdapter {
    /**
     * JvmStatic makes this a real static method, so the Java binding classes can call it without
     * going through the object instance.
     */
    @JvmStatic
    fun loadImage(
        view: ImageView, url: String?, errorUrl: String?, errorRes: Int?, blurRadius: Int?, imageWidth: Float?,
        imageHeight: Float?, imageTintColor: Int?, imageAlpha: Float?, circleCrop: Boolean?, roundedCorners: Int?
    ) = view.loadImage(url, errorUrl, errorRes, blurRadius, imageWidth, imageHeight, imageTintColor, imageAlpha, circleCrop, roundedCorners)

    @JvmStatic
    fun loadImageFromUrl(
        view: ImageView, url: String?, errorUrl: String?, errorRes: Int?, blurRadius: Int?, imageWidth: Float?,
        imageHeight: Float?, imageTintColor: Int?, imageAlpha: Float?, circleCrop: Boolean?, roundedCorners: Int?
    ) = view.loadImage(url, errorUrl, errorRes, blurRadius, imageWidth, imageHeight, imageTintColor, imageAlpha, circleCrop, roundedCorners)
}
