/*
 * Resource key for a station's switcher logo, built from the station id.
 */
package station.images

import app.resource.RawResource

class StationSwitcherLogoKey(private val stationId: String) : RawResource() {

    override val name: String get() = "station_${stationId}_switcher_logo_image"

}
