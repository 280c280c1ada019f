/*
 * Hands one loader-specific transform to transform or errorTransform through a getter.
 */
package imaging

/**
 * Gives the transform (of the loader's type T) a request applies, or null for none.
 */
interface TransformProvider<T> {

    fun getTransform(): T?
}
