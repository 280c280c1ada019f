/*
 * Resource key for a station's lockscreen logo, built from the station id.
 */
package station.images

import app.resource.RawResource

class StationLockscreenLogoKey(private val stationId: String) : RawResource() {

    override val name: String get() = "station_${stationId}_lockscreen_logo_image"

}
