package app.binding.adapters

import app.veltario.VeltaRioTrackAdapter
import app.home.belt.StationBeltAdapter
import app.home.socialprofiles.SocialProfilesAdapter
import app.home.webbelt.WebBeltAdapter
import app.news.belt.VeltaRioNewsAdapter
import app.social.ui.SocialBeltAdapter
import catchup.CatchupBeltAdapter
import app.priderix.VeltaRioAdapter as ChannelBeltAdapter
import veltario.VeltaRioAdapter
import disposable.DisposableHost
import schedule2.EpisodeBeltAdapter
import youtube.YouTubeBeltAdapter

/**
 * One object handles clicks from every belt type FeedController can build, so the same callback is
 * passed to all adapters.
 */
interface FeatureCallback : VeltaRioTrackAdapter.Callback, // tracks on feed section belt
    CatchupBeltAdapter.EpisodeClickListener, // catchup episodes on feed section belt
    EpisodeBeltAdapter.OnEpisodeClickListener, // episodes on feed section belt
    VeltaRioNewsAdapter.NewsClickListener, // news items on feed section belt
    StationBeltAdapter.StationClickListener, // stations on feed section belt
    YouTubeBeltAdapter.OnItemClickListener, // videos on feed section belt
    WebBeltAdapter.LinkClickListener, // links on feed section belt
    SocialProfilesAdapter.SocialProfileListener, // profiles on feed section belt
    SocialBeltAdapter.OnSocialItemClickListener, // social items on feed section belt
    ChannelBeltAdapter.ChannelClickListener, // channels on feed section belt
    VeltaRioAdapter.ItemEventListener, // on demand files on feed section belt
    DisposableHost
