/*
 * Builds a content-feed resource name, such as station "s1" and feature "f2" giving
 * "contentfeed_s1_f2_" plus the sanitized feed id.
 */
package station.images

import app.resource.RawResource
import unnamed.NameSanitizer

class ContentFeedImageKey(

        private val stationId: String,
        private val featureId: String,
        private val feedId: String

) : RawResource() {

    override val name: String get() = "contentfeed_${stationId}_${featureId}_${NameSanitizer.sanitizeName(feedId)}"

}
