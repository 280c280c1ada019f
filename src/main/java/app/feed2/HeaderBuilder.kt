package app.feed2

abstract class HeaderBuilder constructor(
     userAgent: String?,
     basicAuthUsername: String?,
     basicAuthPassword: String?,
     contentType: String?
) {

    /**
     * By default name and value are sanitised; a header with the same name is overwritten.
     */
    abstract fun addHeader(headerName: String, headerValue: String, sanitise: Boolean = true)
    abstract fun getHeaders(): HashMap<String, String>
    abstract fun getUserAgent(): String?
    abstract fun getBasicAuthUsername(): String?
    abstract fun getBasicAuthPassword(): String?
    abstract fun getContentType(): String?
    abstract fun setContentType(contentType: String?)

}
