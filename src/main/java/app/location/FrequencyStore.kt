/*
 * Holds, process-wide, one feature's frequencies as map markers together with one latitude and
 * longitude. load replaces the list from a feature. clear drops only the list, so the coordinates
 * from the last load stay readable.
 */
package app.location

import app.log.logVerbose
import com.renvolia.templateapp.core.startup.Startup

object FrequencyStore {

    private var latitude: Double? = null
    private var longitude: Double? = null
    private var frequencies: List<StationFrequency>? = null

    fun getLatitude() = latitude

    fun getLongitude() = longitude

    fun getFrequencies() = frequencies

    fun clear() {
        frequencies = null
    }

    fun load(feature: Startup.Station.Feature?) {
        logVerbose(this, "init")
        // A null feature or null frequency list yields an empty list, not null, and null entries
        // are skipped; after load, getFrequencies is non-null until clear.
        frequencies = feature?.frequencies.orEmpty().let { freqs ->
            arrayListOf<StationFrequency>().also {
                with(freqs) {
                    forEach { freq ->
                        with(freq) {
                            if (this != null) {
                                // The object name is needed because inside with(freq) a bare
                                // latitude refers to the frequency's own property. Each entry
                                // overwrites the coordinates, so entries A then B leave B's; with
                                // no entries, the earlier values remain.
                                FrequencyStore.latitude = this.latitude
                                FrequencyStore.longitude = this.longitude
                                it.add(StationFrequency(this))
                            }
                        }
                    }
                }
            }
        }
    }
}
