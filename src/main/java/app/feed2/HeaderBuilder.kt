package app.feed2

abstract class HeaderBuilder constructor(
     var userAgent: String?,
     var basicAuthUsername: String?,
     var basicAuthPassword: String?,
     var contentType: String?
) {

    /**
     * By default an existing header with the same name is overwritten.
     */
    abstract fun addHeader(headerName: String, headerValue: String, replaceExisting: Boolean = true)
    abstract val headers: HashMap<String, String>

}
