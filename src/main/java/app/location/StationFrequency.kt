/*
 * Adapts a station frequency to a MapMarker, replacing null coordinates with 0.0 and a null
 * frequency or name with an empty string; each property reads the wrapped frequency again on every
 * access.
 */
package app.location

import com.renvolia.templateapp.core.startup.Startup
import mapext.MapMarker

class StationFrequency(private val frequency: Startup.Station.Frequency) : MapMarker {
    /**
     * A frequency without a position therefore sits at 0.0, 0.0 instead of being left out.
     */
    override val latitude: Double get() = frequency.latitude ?: 0.0

    override val longitude: Double get() = frequency.longitude ?: 0.0

    override val label: String get() = frequency.frequency ?: ""

    override val title: String get() = frequency.name ?: ""
}
