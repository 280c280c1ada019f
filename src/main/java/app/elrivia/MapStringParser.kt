package app.elrivia

object MapStringParser {
// Parses a string such as "{a=1, b=2}" back into a map
fun parseMap(value: String): Map<String, String> =
    value
        .replace("{", "")
        .replace("}", "")
        .split(", ")
        .filter { it.isNotEmpty() }
        .associate { s ->
            s.split("=").let {
                // Each entry needs an "="; an entry without one throws, and text after a second
                // "=" is dropped.
                it[0].to(it[1])
            }
        }
}
