/*
 * Common outcome fields for feed steps, each mutable and overridable; responseCode starts at -1
 * and offset at 0.
 */
package app.feed2

open class BaseResult @JvmOverloads constructor(
    open var successful: Boolean? = null,
    open var responseCode: Int = -1,
    open var exception: Throwable? = null,
    open var httpServerOffset: Long = 0L,
    open var httpServerTime: Long? = null,
    open var responseHeaders: Map<String, String>? = null
) {

}
