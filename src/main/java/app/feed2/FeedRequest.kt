package app.feed2

/**
 * url, res, headerBuilder, method and postData have no defaults, so every subclass has to supply
 * them.
 */
abstract class FeedRequest @JvmOverloads constructor(
     var feedName: String = "Unknown Feed",
     var version: Int = 0,
     var url: String,
     var res: Int,
     var headerBuilder: HeaderBuilder,
     var method: HttpMethod,
     var postData: String?,
     open var includeAppMetaDataInHeader: Boolean = true
) {
    abstract val maxAgeSeconds: Int
    abstract val cacheKey: String
    companion object {
    }
}
