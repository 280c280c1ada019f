package app.media3

import ka.d0_2
import ka.m_2
import ka.r0_2

class HttpDataSourceFactory(
    private val callFactory: a80.e_2.a_2,
    private val userAgent: String?,
    private val listener: r0_2?,
    private val cacheControl: a80.d_2?,
    private val headers: Map<String, String>?
) : d0_2.a_2() {

    constructor(
        callFactory: a80.e_2.a_2,
        userAgent: String?,
        headers: Map<String, String>?
    ) : this(callFactory, userAgent, null, null, headers)

    /**
     * Every new data source gets the stored headers and, if one is set, the transfer listener.
     */
    override fun b(defaultRequestProperties: d0_2.g_2): m8.a_2 {
        val dataSource = m8.a_2(callFactory, userAgent, cacheControl, defaultRequestProperties)
        applyHeaders(dataSource, headers)
        listener?.let { dataSource.g(it) }
        return dataSource
    }

    protected fun applyHeaders(dataSource: m_2?, headers: Map<String, String>?) {
        if (dataSource == null || headers == null) return
        // Headers are applied only to HTTP sources; any other source type is left unchanged.
        if (dataSource is d0_2) {
            // Apply headers to the HTTP data source
            for ((key, value) in headers) {
                dataSource.e(key, value)
            }
        }
    }
}
