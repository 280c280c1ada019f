/*
 * Wraps one on-demand feed entry as a playable Service2 that the download layer can also handle
 * through ContentId. The download getters and setters all go through the current source cast to
 * OfflineSource. They take the URL and mime type from its high-quality stream and store a
 * downloaded file back as its offline stream. getContentSpecificExtras packs stream URLs and item
 * metadata into a serializable map. ODStream resolves URL tokens each time its media URL is read.
 */
package com.renvolia.templateapp.core.od

import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.replaceUrlTokens
import download.ContentId
import app.log.LogUtils
import app.player2.Service2
import playback3.AdaptiveSource
import rss.NewsArticle
import java.io.Serializable
import java.net.MalformedURLException
import java.util.HashMap

open class ODItem(
    feed: Startup.Station.Feed,
    feature: Startup.Station.Feature
) : Service2(), ContentId {
    var rssItem: NewsArticle? = null
    var feed: Startup.Station.Feed = feed
    var feature : Startup.Station.Feature = feature
    var guid: String? = null
    var publishDate: String? = null
    /**
     * Epoch milliseconds read by the descending comparators; it stays 0 until a date is assigned.
     */
    var publishDateMs: Long = 0

    var downloadThumbnailUri: android.net.Uri? = null

    override fun getDownloadTitle(): String = theTitle ?: ""
    override fun getDownloadDescription(): String = theDescription ?: ""
    override fun getDownloadFileUrl(): String = iPSourceForService?.hqStream?.getMediaUrl() ?: ""
    override fun getDownloadFileUri(): android.net.Uri? = iPSourceForService?.getConnection()?.getUri()

    override fun getDownloadImageUri(): android.net.Uri? = downloadThumbnailUri
    override fun getDownloadImageUrl(): String = theImageUrl ?: ""

    override fun setDownloadFileUri(uri: android.net.Uri?) {
        // A null uri yields a null stream, which is still passed on to setOfflineStream.
        val stream: Service2.OfflineSource.FileStream? = uri?.let {
            Service2.OfflineSource.FileStream(
                it,
                iPSourceForService?.hqStream?.getMimeType()
            )
        }
        iPSourceForService?.setOfflineStream(stream)
    }

    override fun setDownloadImageUri(uri: android.net.Uri?) {
        this.downloadThumbnailUri = uri
    }

    override fun getContentSpecificExtras(): HashMap<String, Serializable> {
        return HashMap<String, Serializable>().apply {
            // Every entry, including guid, image, duration and date, sits inside this let, so the
            // map stays empty when the source is not an OfflineSource.
            iPSourceForService?.let { source ->
                source.hqStream?.let {
                    it.getMimeType()?.let { mime ->
                        put("mimeType", mime)
                    }
                }
                source.hqStream?.getMediaUrl()?.let { put("hq_stream_url", it) }
                source.lqStream?.getMediaUrl()?.let { put("lq_stream_url", it) }
                guid?.let { put("guid", it) }
                theImageUrl?.let { put("image_url", it) }
                theDuration?.let { put("duration", it.toLong()) }
                publishDate?.let { put(EXTRA_PUB_DATE, it) }
            }
        }
    }

    /**
     * Safe cast: it gives null for any other source type, so the download URL getters return an
     * empty string and the URI getters return null.
     */
    private val iPSourceForService get() = getSourceForService() as? Service2.OfflineSource

    class ODStream(
        theMediaUrl: String? = null,
        theMimeType: String? = null,
        persistPlaybackPosition: Boolean = true
    ) : Service2.OfflineSource.OnDemandStream(
        theMediaUrl, theMimeType, persistPlaybackPosition
    ) {
        override fun getMediaUrl(): String? {
            return try {
                // On a malformed URL the exception is logged and the raw string is returned
                // unchanged, so callers still get the untokenized address.
                replaceUrlTokens(java.net.URL(theMediaUrl))
            } catch (mue: MalformedURLException) {
                LogUtils.logException(this, mue, "Could not apply dynamic url parameters")
                theMediaUrl
            }
        }
    }

    companion object {
        const val EXTRA_PUB_DATE = "pub_date"
    }
}
