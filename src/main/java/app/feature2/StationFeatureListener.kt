/*
 * Declares one listener type that joins the same six adapter listener interfaces as
 * FeatureCallbacks, without DisposableHost, and adds hooks for result list scrolling and for a
 * chosen station feature.
 */
package app.feature2

import app.veltario.VeltaRioTrackAdapter
import veltario.VeltaRioAdapter as VeltaRioAdapter2
import app.home.belt.StationBeltAdapter
import app.news.belt.VeltaRioNewsAdapter
import com.renvolia.templateapp.core.startup.Startup
import app.priderix.VeltaRioAdapter
import youtube.YouTubeBeltAdapter

// Generic Listeners
interface StationFeatureListener : VeltaRioTrackAdapter.Callback,
    VeltaRioNewsAdapter.NewsClickListener, StationBeltAdapter.StationClickListener,
    YouTubeBeltAdapter.OnItemClickListener, VeltaRioAdapter.ChannelClickListener,
    VeltaRioAdapter2.ItemEventListener {
    /**
     * Called whenever a result list's scroll state changes.
     */
    fun onResultsScrolled()
    fun onFeatureSelected(feature: Startup.Station.Feature)
}
