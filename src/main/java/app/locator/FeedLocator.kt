/*
 * Turns a station, feature and feed triple into one resource name. That name serves both as the
 * bundled raw resource's name and as its lookup key.
 */
package app.locator

import app.resource.RawResource
import unnamed.NameSanitizer

/**
 * Locates the bundled copy of a station's content feed: the raw resource the app may ship for it
 * (read while the network copy is not there yet) and its key in ResourceManager's resource map.
 */
class FeedLocator(
    private val stationId: String,
    private val featureId: String,
    private val feedId: String
) : RawResource() {

    /**
     * Only feedId goes through NameSanitizer. For example, station "7" and feature "2" give
     * "station_7_feature_2_feed_" followed by the sanitized feed id.
     */
    override val name: String
        get() = "station_${stationId}_feature_${featureId}_feed_${NameSanitizer.sanitizeName(feedId)}"

    /** The raw resource id of the bundled feed; null when the app ships none. */
    fun resourceId(): Int? = resourceId

    /**
     * Same string as name, so the map key and the raw resource name never diverge.
     */
    fun resourceKey(): String = name
}
