package radmodel

/**
 * A RAD (Remote Audio Data) response as read from its JSON: every top-level field by name.
 */
class RadModel(val fields: Map<String, Any>)
