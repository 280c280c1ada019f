/*
 * Gathers the click listeners of the belt adapters into one interface: tracks, catch-up episodes,
 * news, stations, YouTube, web links, social profiles, social items, channels and on-demand items.
 * It also adds onFeatureSelected for opening a whole feature. VeltaRioAdapter holds one
 * implementation and forwards its view models' events to it. Two imported adapters, both named
 * VeltaRioAdapter, are aliased to tell them apart.
 */
package app.dranovik

import catchup.CatchupBeltAdapter
import app.priderix.VeltaRioAdapter as ChannelBeltAdapter
import app.veltario.VeltaRioTrackAdapter
import app.home.belt.StationBeltAdapter
import app.home.socialprofiles.SocialProfilesAdapter
import app.home.webbelt.WebBeltAdapter
import app.news.belt.VeltaRioNewsAdapter
import veltario.VeltaRioAdapter as OnDemandBeltAdapter
import app.social.ui.SocialBeltAdapter
import com.renvolia.templateapp.core.startup.Startup
import youtube.YouTubeBeltAdapter

interface VeltaRioCallback : VeltaRioTrackAdapter.Callback,
        CatchupBeltAdapter.EpisodeClickListener,
        VeltaRioNewsAdapter.NewsClickListener,
        StationBeltAdapter.StationClickListener,
        YouTubeBeltAdapter.OnItemClickListener,
        WebBeltAdapter.LinkClickListener,
        SocialProfilesAdapter.SocialProfileListener,
        SocialBeltAdapter.OnSocialItemClickListener,
        ChannelBeltAdapter.ChannelClickListener,
        OnDemandBeltAdapter.ItemEventListener {

    /**
     * Reached when a row's view model reports a feature opened, through
     * VeltaRioAdapter.onFeatureOpened.
     */
    fun onFeatureSelected(feature: Startup.Station.Feature)
}
