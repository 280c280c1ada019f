package app.location

import com.renvolia.templateapp.core.startup.Startup
import mapext.MapMarker

/**
 * Adapts a station frequency to a map marker; the label is the frequency text and the title is its
 * name.
 */
class StationFrequency(private val frequency: Startup.Station.Frequency) : MapMarker {
    override fun getLatitude(): Double = frequency.latitude

    override fun getLongitude(): Double = frequency.longitude

    override fun getLabel(): String = frequency.frequency

    override fun getTitle(): String = frequency.name
}
