/*
 * Feed source contract: load fills a ProviderResult for a handler; config is the request.
 */
package app.feed2

import java.io.InputStream

interface FeedProvider<out PConfig : FeedRequest> {

     fun load(parentHandler: FeedHandler<*>): ProviderResult
     fun openStream(): InputStream?
     fun getFeedName(): String
     val config: PConfig

}
