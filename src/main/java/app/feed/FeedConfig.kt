package app.feed

import app.feed2.FeedRequest
import app.feed2.HeaderBuilder
import app.feed2.HttpMethod
import okhttp3.Interceptor

/**
 * This class provides a declarative way to setup and configure a FeedConfig provider
 */
class FeedConfig constructor(
    feedName: String = "Unknown Feed",
    url: String = "",
    private var resId: Int = -1,
    private var headerBuilder: HeaderBuilder = FeedHeaders(),
    private var method: HttpMethod = HttpMethod.GET,
    private var timeoutConnectMs: Long = (10 * 1000).toLong(),
    private var timeoutWriteMs: Long = (10 * 1000).toLong(),
    private var timeoutReadMs: Long = (10 * 1000).toLong(),
    private var timeoutLoadMs: Long = (10 * 1000).toLong(),
    private var interceptors: List<Interceptor>? = null,
    private var version: Int = 0,
    /**
     * This indicates whether to use the If-Modified-Since headers on requests. An If-Modified-Since header
     * is a date stamp applied to a request. If the supplied resource is a web resource and is more modern than
     * the supplied date then content will not be downloaded and instead a Not-Modified header is returned which
     * indicates the content is the same as is on device or (if unavailable on device) then the content if available
     * from asset is the same as server content. This flag defaults to true
     * @return whether to use the If-Modified-Since headers
     */
    private var useIfModifiedSinceHeader:Boolean = true,
    /**
     * This whether to cache the content in the feeds content providers content area. As a basic rule
     * this is probably better set to true, it has the benefit of less traffic / faster + the obvious benefit of having
     * stale content in case of no network connectivity. Some resources may expire etc so its best to check with the
     * providers terms. Something to consider is that being a web resource the content may up the file system cache etc
     * Default = true
     */
    private var cache: Boolean = true,
    /**
     * This is the post body text, if its set then the content type header should be set otherwise we will assume text
     * if this is not an empty string.
     */
    private var postData:String? = null,
    /**
     * This is used to determine which apiHostManager the current endpoint host should be used from, this may be null if
     * to a host if a urls base url should be rewritten by a fastest known host. This can be usefull if you host data
     * from multiple servers to the client. If these servers are closest to your base of operation geographically then
     * we can query for a fast and reliable location when making a request. This is especially usfull if you are serving
     * globally.
     */
    private var hostType:String? = null

) : FeedRequest(feedName,version,url,resId,headerBuilder,method,postData) {

    /**
     * The cache key is the raw url; NetworkFeed appends the version to it.
     */
    override fun getCacheKey(): String {
        return url
    }

    private var feedName: String = feedName
    /**
     * Returns the version number, which NetworkFeed uses as a cache key suffix.
     */
    override fun getMaxAgeSeconds(): Int {
        return version
    }
    private var url: String = url
        set(value) {field = value}

    fun isCache(): Boolean {
        return cache
    }
    override fun getFeedName(): String {
        return feedName
    }

    override fun getHeaderBuilder(): HeaderBuilder {
        return headerBuilder
    }

    fun getHostType(): String? {
        return hostType
    }

    fun getInterceptors(): List<Interceptor>? {
        return interceptors
    }

    override fun getMethod(): HttpMethod {
        return method
    }

    override fun getPostData(): String? {
        return postData
    }

    override fun getResId(): Int {
        return resId
    }

    /**
     * Gets the time the client will attempt to initially connect to the service before its considered an unconnected
     * state. Defaults to 10 seconds.
     * @return timeout in ms
     */
    fun getTimeoutConnectMs(): Long {
        return timeoutConnectMs
    }

    /**
     * Gets the time the client will wait for the whole request before it is cancelled.
     * Defaults to 10 seconds.
     * @return timeout in ms
     */
    fun getTimeoutLoadMs(): Long {
        return timeoutLoadMs
    }

    /**
     * Gets the time the client will attempt to read each byte before its considered an timed out state.
     * Defaults to 10 seconds.
     * @return timeout in ms
     */
    fun getTimeoutReadMs(): Long {
        return timeoutReadMs
    }

    /**
     * Gets the time the client will attempt to write each byte before its considered an timed out state.
     * Defaults to 10 seconds.
     * @return timeout in ms
     */
    fun getTimeoutWriteMs(): Long {
        return timeoutWriteMs
    }

    fun isUseIfModifiedSinceHeader(): Boolean {
        return useIfModifiedSinceHeader
    }

    /**
     * Called by host resolution, so it mutates this config for all later loads that share it.
     */
    fun setTimeoutConnectMs(timeoutConnectMs: Long) {
        this.timeoutConnectMs = timeoutConnectMs
    }

    fun setTimeoutReadMs(timeoutReadMs: Long) {
        this.timeoutReadMs = timeoutReadMs
    }

    companion object {
        // Shared default instance
        private val sharedConfig = FeedConfig()

        fun getDefaultConfig(): FeedConfig {
            return sharedConfig
        }
    }


}
