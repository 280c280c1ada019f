package auth

/**
 * A Gson model with one string value; Gson matches the field name, and callers can only read it.
 */
class ValueResponse {
    var value: String? = null
        private set
}
