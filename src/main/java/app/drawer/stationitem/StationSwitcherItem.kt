/*
 * Holds the data for one station switcher entry: a feature and its id, an optional title, primary
 * and secondary icons given as a URL or a resource id, and a live flag for showing the secondary
 * icon.
 */
package app.drawer.stationitem

import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.startup.Startup

class StationSwitcherItem(
    private val featureId: String?,
    private val feature: Startup.Station.Feature,
    val title: String?,
    private val iconUrl: String? = null,
    private val iconResId: Int? = null,
    private val secondaryIconUrl: String? = null,
    private val secondaryIconResId: Int? = null,
    private val showSecondary: MutableLiveData<Boolean> = MutableLiveData()
) {

    fun getFeatureId() = featureId
    fun getFeature() = feature
    fun getIconUrl() =  iconUrl
    fun getIconResId() = iconResId
    fun getSecondaryIconUrl() =  secondaryIconUrl
    fun getSecondaryIconResId() = secondaryIconResId
    fun getShowSecondary() = showSecondary

}
