/*
 * Builds an image request for an ImageView from optional settings. Each setting is applied only
 * when it is given and valid, and then the image is loaded into the view.
 */
package app.binding.images

import android.widget.ImageView
import androidx.annotation.DrawableRes
import image.BlurTransformation
import app.image.PlayerFactory
import app.image.TransformHolder
import app.image2.loadImageUsing
import app.util.isIntGreaterThan as isGreaterThan
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Extension function to load an image into this ImageView with the given options
 */
fun ImageView.loadImage(
        url: String?,
        errorUrl: String? = null,
        @DrawableRes errorRes: Int? = null,
        blurRadius: Int? = null,
        imageWidth: Float? = null,
        imageHeight: Float? = null,
        imageTintColor: Int? = null,
        imageAlpha: Float? = null,
        circleCrop: Boolean? = false,
        roundedCorners: Int? = null
) {
    // A null url is passed on as an empty string, so a request is still built and gets the error
    // settings below.
    val request = url.orEmpty().loadImageUsing(PlayerFactory())

    errorRes?.let { request.errorResource(it) }
    request.setErrorImageUrl(errorUrl)

    // A radius of zero or more blurs the main image here and the error image in the next block. A
    // null or negative radius leaves both unblurred.
    if (blurRadius != null && blurRadius >= 0) {
        val transform = TransformHolder()
        transform.setTransform(BlurTransformation(url, WeakReference(context), blurRadius))
        request.transform(transform)
    }

    if (blurRadius != null && blurRadius >= 0) {
        val transform = TransformHolder()
        transform.setTransform(BlurTransformation(errorUrl, WeakReference(context), blurRadius))
        request.errorTransform(transform)
    }

    // Size is set only when both dimensions are given and non-negative, rounded to the nearest
    // pixel, so 120.5f becomes 121.
    if (imageWidth != null && imageHeight != null && imageWidth >= 0 && imageHeight >= 0) {
        request.height(imageHeight.roundToInt())
        request.width(imageWidth.roundToInt())
    }

    imageTintColor?.let { request.color(it) }
    imageAlpha?.let { request.alpha(it) }

    // Corner rounding takes precedence: when it applies, circleCrop is ignored. Otherwise
    // circleCrop is used, with null treated as false.
    if (roundedCorners != null && roundedCorners.isGreaterThan(0)) {
        request.cornerRadius(roundedCorners)
    } else {
        request.circleCrop(circleCrop ?: false)
    }

    request.into(this)
}
