/*
 * Typed feed outcome: the constructor passes nothing to BaseResult, then init copies each argument
 * onto the inherited properties; reset puts every field back to the constructor defaults, so a
 * reset result matches HandlerResult().
 */
package app.feed2

class HandlerResult<DataType> @JvmOverloads constructor(
    data: DataType? = null, successful: Boolean? = null, responseCode: Int = -1, exception: Throwable? = null,
     httpServerOffset: Long = 0L, httpServerTime: Long? = null, responseHeaders: Map<String, String>? = null
) : BaseResult() {

    var data: DataType? = null

    init {
        this.data = data
        this.successful = successful
        this.responseCode = responseCode
        this.exception = exception
        this.httpServerOffset = httpServerOffset
        this.httpServerTime = httpServerTime
        this.responseHeaders = responseHeaders
    }


    /**
     * For example, responseCode 200 becomes -1 and data becomes null.
     */
    fun reset(){
        data = null
        successful = null
        responseCode = -1
        exception = null
        httpServerOffset = 0L
        httpServerTime = null
        responseHeaders = null
    }

}
