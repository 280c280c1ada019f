package app.feed

import app.feed2.HeaderBuilder
import okhttp3.Credentials
import java.util.HashMap

/**
 * This class provides a simple way to add custom headers to a feed. It holds a hashmap of headers and there are
 * defaults added such as user agent in the first construct
 */
class FeedHeaders (
    private var userAgent: String? = System.getProperty("http.agent"),
    private var basicAuthUsername: String? = null,
    private var basicAuthPassword: String? = null,
    contentType: String? = null
) : HeaderBuilder(userAgent, basicAuthUsername, basicAuthPassword, contentType) {

    private var contentType: String? = contentType

    private val headers: HashMap<String, String> = HashMap()

    /**
     * With sanitise, non-ASCII characters are removed from key and value because OkHttp rejects
     * them in headers.
     */
    override fun addHeader(key: String, value: String, sanitise: Boolean) {
        headers[if (sanitise) key.replace("[^\\x00-\\x7F]".toRegex(),"") else key] = (if (sanitise) value.replace("[^\\x00-\\x7F]".toRegex(),"") else value)
    }

    /**
     * Returns the live map, with defaults rewritten on every call; callers' additions persist
     * between loads.
     */
    override fun getHeaders(): HashMap<String, String> {
        // Add user agent if present
        userAgent?.let {
            headers["User-Agent"] = it
        }

        // if a password supplied then add auth header
        basicAuthPassword?.let {
            // Authorization is added only when both username and password are set.
            basicAuthUsername?.let {username ->
                headers["Authorization"] = Credentials.basic(username, it)
            }
        }

        // Add content type if present
        contentType?.let {
            headers["Content-Type"] = it
        }
        return headers
    }

    override fun getBasicAuthPassword(): String? {
        return basicAuthPassword
    }

    override fun getBasicAuthUsername(): String? {
        return basicAuthUsername
    }

    override fun getContentType(): String? {
        return contentType
    }

    override fun getUserAgent(): String? {
        return userAgent
    }

    override fun setContentType(contentType: String?) {
        this.contentType = contentType
    }

}
