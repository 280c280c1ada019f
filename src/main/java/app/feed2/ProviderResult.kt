/*
 * Carries a loader's raw stream with the usual result fields; each is overridden here and also
 * passed up, and successful defaults to false rather than BaseResult's null.
 */
package app.feed2

import java.io.InputStream

class ProviderResult @JvmOverloads constructor(
    var stream: InputStream? = null,
    override var successful: Boolean? = false,
    override var responseCode: Int = -1,
    override var exception: Throwable? = null,
    override var httpServerOffset: Long = 0L,
    override var httpServerTime: Long? = null,
    override var responseHeaders: Map<String, String>? = null
) : BaseResult(
    successful, responseCode, exception, httpServerOffset, httpServerTime, responseHeaders
)
