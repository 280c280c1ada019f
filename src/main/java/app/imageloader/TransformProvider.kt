/*
 * Supplies a transformation of type T that ImageRequest.transform accepts.
 */
package app.imageloader

interface TransformProvider<T> {

    fun get():T
}
