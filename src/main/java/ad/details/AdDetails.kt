/*
 * Immutable value holding one ad's duration, identifiers, interactive URL, context string and
 * companion flag.
 */
package ad.details

data class AdDetails(
    val duration: Double,
    val adId: String?,
    val czId: String?,
    val interactiveUrl: String?,
    val oblenoContext: String?,
    val hasCompanion: Boolean,
)
