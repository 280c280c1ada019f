/*
 * Creates new ImageRequest instances, leaving the transformation type open as a star projection.
 */
package app.imageloader

interface ImageRequestFactory{

    fun newInstance():ImageRequest<*>
}
