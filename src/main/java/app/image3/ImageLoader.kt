/*
 * Builds an image request by taking a new one from the factory and giving it the URL as thumbnail.
 */
package app.image3

import app.imageloader.ImageRequest
import app.imageloader.ImageRequestFactory

fun String.createImageRequest(factory: ImageRequestFactory): ImageRequest<*> = buildImageRequest(this, factory)

fun buildImageRequest(imageUrl: String, factory: ImageRequestFactory): ImageRequest<*> = factory.newInstance()
    .thumbnail(imageUrl)
