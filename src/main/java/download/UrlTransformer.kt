/*
 * A fun interface, so a lambda can rewrite URLs per request.
 */
package download

/**
 * Rewrites a download URL before it is fetched; null keeps the original.
 */
fun interface UrlTransformer {
    fun resolveUrl(url: String, request: DownloadRequest): String?
}
