/*
 * Creates an image request from a fresh factory instance set to the given URL; the String
 * extension just delegates.
 */
package app.image2

import app.image.PlayerFactory
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as Transformation
import imaging.ImageRequest

fun String.loadImageUsing(factory: PlayerFactory): ImageRequest<Transformation> = loadImage(this, factory)

fun loadImage(imageUrl: String, factory: PlayerFactory): ImageRequest<Transformation> {
    return factory.newInstance().imageUrl(imageUrl)
}
