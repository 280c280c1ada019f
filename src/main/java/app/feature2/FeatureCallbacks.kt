/*
 * Joins the click and event listener interfaces of all six belt adapters with DisposableHost, so
 * one object can serve as the callback for every adapter FeatureAdapterBinder builds and can also
 * hold disposables.
 */
package app.feature2

import app.veltario.VeltaRioTrackAdapter
import disposable.DisposableHost
import veltario.VeltaRioAdapter as VeltaRioAdapter2
import app.home.belt.StationBeltAdapter
import app.news.belt.VeltaRioNewsAdapter
import app.priderix.VeltaRioAdapter
import youtube.YouTubeBeltAdapter

interface FeatureCallbacks :
    VeltaRioTrackAdapter.Callback,
    VeltaRioNewsAdapter.NewsClickListener,
    StationBeltAdapter.StationClickListener,
    YouTubeBeltAdapter.OnItemClickListener,
    VeltaRioAdapter.ChannelClickListener,
    VeltaRioAdapter2.ItemEventListener,
    DisposableHost
