/*
 * Maps an input media URL to the URL to use, given an error state.
 */
package playback3

interface UrlResolver {
    fun resolveUrl(inputMediaURL: String, bearer: ErrorState): String
}
