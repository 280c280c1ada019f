/*
 * Size contract for the list of allowed sizes an ad model carries, in dp.
 */
package ads

/** A size an ad may take, in dp: a provider's named size, or any width [x] by height [y]. */
interface AdSize {
    val x: Int
    val y: Int
}
