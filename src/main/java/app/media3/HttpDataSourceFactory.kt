/*
 * Builds OkHttp-backed ExoPlayer data sources. The base factory calls createDataSourceInternal
 * with its default request properties. That method creates an OkHttpDataSource from the stored
 * call factory, user agent and cache control, sets each fixed header on it and attaches the
 * optional transfer listener.
 */
package app.media3

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import okhttp3.CacheControl
import okhttp3.Call

class HttpDataSourceFactory(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val listener: TransferListener?,
    private val cacheControl: CacheControl?,
    private val headers: Map<String, String>?
) : HttpDataSource.BaseFactory() {

    /**
     * This is the shorter form for callers without a transfer listener or cache control, and both
     * are passed as null.
     */
    constructor(
        callFactory: Call.Factory,
        userAgent: String?,
        headers: Map<String, String>?
    ) : this(callFactory, userAgent, null, null, headers)

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): OkHttpDataSource {
        val dataSource = OkHttpDataSource(callFactory, userAgent, cacheControl, defaultRequestProperties)
        applyHeaders(dataSource, headers)
        listener?.let { dataSource.addTransferListener(it) }
        return dataSource
    }

    protected fun applyHeaders(dataSource: DataSource?, headers: Map<String, String>?) {
        // Nothing is set when either the source or the header map is null.
        if (dataSource == null || headers == null) return
        // Headers are applied only to HTTP sources, and any other DataSource is left untouched.
        if (dataSource is HttpDataSource) {
            // Apply headers to the HTTP data source
            for ((key, value) in headers) {
                dataSource.setRequestProperty(key, value)
            }
        }
    }
}
