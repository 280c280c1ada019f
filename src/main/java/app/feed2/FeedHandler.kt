/*
 * Contract for a feed handler: it parses a ProviderResult into a typed HandlerResult, keeps
 * last-modified and etag strings per key, and hands results out through the channels that
 * startFeedAsync and openSubscription return.
 */
package app.feed2

import java.io.IOException
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.SAXException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

interface FeedHandler<DataType> {
    val feedName: String
    val handlerResult: HandlerResult<DataType>
    /**
     * Kotlin has no checked exceptions; this only declares them for Java callers.
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun onParseData(providerResult: ProviderResult, handlerResult: HandlerResult<DataType>): HandlerResult<DataType>

    fun getModifiedDateFor(md5Url: String?): String?

    fun setLastModifiedFor(md5Url: String?, lastModified: String?)

    fun getEtagFor(md5Url: String?): String?

    fun setEtagFor(md5Url: String?, etag: String?)
    fun openSubscription(): ReceiveChannel<HandlerResult<DataType>>

    suspend fun startFeedAsync(parentScope: CoroutineScope): BroadcastChannel<HandlerResult<DataType>>
}
