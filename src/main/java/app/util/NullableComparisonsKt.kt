/*
 * Compare nullable numbers, returning false whenever either side is null.
 */
package app.util

fun Long?.isLongGreaterThan(other: Long?) = this != null && other != null && this > other
fun Int?.isIntGreaterThan(other: Int?) = this != null && other != null && this > other

fun Long?.isLongLessThan(other: Long?) = this != null && other != null && this < other
