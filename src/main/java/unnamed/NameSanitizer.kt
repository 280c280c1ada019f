/*
 * Collapses each run of non-word characters into one underscore, e.g. "a, b" gives "a_b"; null
 * stays null.
 */
package unnamed

object NameSanitizer {
fun sanitizeName(name : String?) : String? =
    name?.replace(Regex("\\W+"), "_")
}
