package app.extensions

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

fun URL.hasExtension(ext: String): Boolean = pathEndsWith(this, ext)

/**
 * Check if the path part of the [url] end with [extension].
 * Ignores the # and ? parts.
 * @param extension the extension to test
 * @return true if the path is not empty and ends with [extension]
 */
fun pathEndsWith(url: URL, extension: String): Boolean {
    // The URL is rebuilt as a URI so the path is read without its query or fragment.
    try {
        URI(
            url.protocol,
            url.userInfo,
            url.host,
            url.port,
            url.path,
            url.query,
            url.ref,
        )
            .also { uri ->
                uri.path?.let { p ->
                    if (p.isNotEmpty())
                        // The match is a plain case-sensitive suffix test, so "html" also matches
                        // a path ending in "xhtml".
                        if (p.endsWith(extension))
                            return true
                }
            }
    } catch (error: URISyntaxException) {
        error.printStackTrace()
    } catch (error: MalformedURLException) {
        error.printStackTrace()
    }
    return false
}
