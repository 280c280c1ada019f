package vast

/**
 * Errors that stop a VAST document from parsing.
 */
sealed class VastParseErrors(message: String) : Exception(message) {
    /** A value that the element [tag] can't hold, e.g. a non-integer Expires. */
    class VastWrapperException(val value: String, val tag: String) :
        VastParseErrors("Invalid value \"$value\" in $tag")
}
