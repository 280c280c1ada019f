/*
 * Describes one feed request through abstract getters; of the constructor arguments only
 * includeAppMetaDataInHeader is kept, the rest are plain parameters.
 */
package app.feed2

abstract class FeedRequest @JvmOverloads constructor(
     feedName: String = "Unknown Feed",
     version: Int = 0,
     url: String,
     res: Int,
     headerBuilder: HeaderBuilder,
     method: HttpMethod,
     postData: String?,
     private var includeAppMetaDataInHeader: Boolean = true
) {
    abstract fun getMaxAgeSeconds(): Int
    abstract fun getCacheKey(): String
    abstract fun getFeedName(): String
    abstract fun getHeaderBuilder(): HeaderBuilder
    abstract fun getMethod(): HttpMethod
    abstract fun getPostData(): String?
    abstract fun getResId(): Int
    /**
     * Open so a subclass can override the flag the constructor stored.
     */
    open fun getIncludeAppMetaDataInHeader(): Boolean = includeAppMetaDataInHeader
    companion object {
    }
}
