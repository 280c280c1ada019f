/*
 * Handle given to a request listener so it can release the shown ad.
 */
package adrequest

/** The view a request has shown its ad in; cancel releases that ad. */
interface AdRequestResult {
    fun cancel()
}
