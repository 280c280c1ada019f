/*
 * Default image name for one feature of a station, such as "station_1_feature_2_default_image".
 */
package station.images

import app.resource.RawResource

class StationDefaultImageKey(private val stationId: String, private val featureId: String) : RawResource() {

    override val name: String get() = "station_${stationId}_feature_${featureId}_default_image"

}
