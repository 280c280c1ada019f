/*
 * Both copies are LinkedHashMaps, so keys keep the source's order; values are shared, not copied.
 */
package collections

/**
 * Copies of the analytics custom data maps, so an event never shares the caller's map.
 */
object MapUtils {
    fun toMap(map: Map<String, Any>): Map<String, Any> = LinkedHashMap(map)

    fun toMutableMap(map: Map<String, Any>): MutableMap<String, Any> = LinkedHashMap(map)
}
