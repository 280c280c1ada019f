/*
 * Source of image requests; the star projection hides the loader's transform type.
 */
package imaging

/**
 * Hands out a fresh [ImageRequest] for each load.
 */
interface ImageRequestFactory {

    fun newInstance(): ImageRequest<*>
}
