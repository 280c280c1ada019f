/*
 * Maps each resource category to its lowercase type name, e.g. DRAWABLE to "drawable".
 */
package resources

enum class ResourceType(
    val typeName: String
) {
    RAW("raw"),
    DRAWABLE("drawable"),
    COLOR("color"),
    STRING("string"),
    INTEGER("integer"),
    BOOL("bool")
}
