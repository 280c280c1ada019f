/*
 * Builds a station's default hero image name from the hero type's enum name. Locale.ROOT keeps the
 * lowercasing independent of the device language, for example Turkish dotted i.
 */
package station.images

import app.resource.RawResource
import com.renvolia.templateapp.core.startup.Startup
import java.util.Locale

internal class HeroIdBuilder(
        private val stationId: String,
        private val heroType: Startup.HeroType) : RawResource() {

    override val name: String
        get() {
            val hero = heroType.name.lowercase(Locale.ROOT)
            return "station_${stationId}_default_hero_${hero}_image"
        }

}
