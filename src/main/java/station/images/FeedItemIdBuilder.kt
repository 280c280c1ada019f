/*
 * Builds a feed's default-image resource name from station, feature and feed id, with only the
 * feed id passed through NameSanitizer.
 */
package station.images

import app.resource.RawResource
import unnamed.NameSanitizer

class FeedItemIdBuilder(
        private val stationId: String,
        private val featureId: String,
        private val feedId: String) : RawResource() {

    override val name: String get() = "station_${stationId}_feature_${featureId}_feed_${NameSanitizer.sanitizeName(feedId)}_default_image"

}
