@file:JvmName("TrackItemsRecyclerViewBindingsKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import disposable.Disposable2
import app.livedata.LiveDataHolder
import app.generated.R.dimen as DimenRes
import app.tracklist2.TrackListAdapter
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.view.view.TrackItemsRecyclerView
import kotlin.math.roundToInt

/**
 * Binds the track list; the adapter starts from the current LiveData value and then follows
 * updates until disposed.
 */
fun TrackItemsRecyclerView.setTrackItems(feature: Startup.Station.Feature?, tracks: LiveDataHolder<List<NowPlaying>>?, lifecycleOwner: LifecycleOwner?, callback: FeedItemCallback2?, topPadding: Boolean) {
    if (lifecycleOwner == null || feature == null || tracks == null) return

    // Create the layout manager : Can be overridden to use grid layout
    val useGrid = feature.layout == Startup.LayoutType.THEME_TWO || feature.layout == Startup.LayoutType.THEME_THREE
    // Two columns for theme two and theme three, a single vertical list otherwise.
    val manager = if (useGrid) GridLayoutManager(context,  2, RecyclerView.VERTICAL, false) else LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    // Additional configuration for grid layout
    if (manager is GridLayoutManager)  {
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Before the adapter is set, every item spans both columns, i.e. the full width.
                return tracksAdapter?.getSpanSize(position) ?: 2
            }

        })
    }

    // Set the layout manager
    layoutManager = manager

    // Holder for the observer
    var observerRef: Observer<List<NowPlaying>?>? = null

    // Extract the layout type from the feature
    val layoutType = feature.layout ?: Startup.LayoutType.THEME_ONE

    // Create the adapter
    val trackListAdapter = TrackListAdapter(context,
        lifecycleOwner,
        layoutType,
        LanguagesFeedRepo.strings,
        tracks.data?.value ?: emptyList(),
        feature,
        callback
    )

    // Observe the live data in the holder object
    val observer = Observer<List<NowPlaying>?> { newTracks -> trackListAdapter.submitTracks(newTracks ?: emptyList()) }
    // Registered before the adapter is assigned; an update that arrives in between still reaches
    // the adapter, which already exists. Without a callback, the observer follows lifecycleOwner.
    if (callback != null) tracks.data?.observeForever(observer) else tracks.data?.observe(lifecycleOwner, observer)

    // Hold a reference to the observer
    observerRef = observer

    // Init the adapter (through the list's own setter, which keeps it for the grid's span sizes)
    setAdapter(trackListAdapter)

    // Apply bottom padding if needed
    if (topPadding) {
        // The dimension is rounded to whole pixels, e.g. 56.6 px becomes 57.
        val padding = context.resources.getDimension(DimenRes.play_bar_padding).roundToInt()
        setPadding(paddingLeft, paddingTop, paddingRight, padding)
        // Turning off clipping lets the last rows scroll into the padded area instead of being cut
        // at the padding edge.
        clipToPadding = false
        clipChildren = false
    }

    // Dispose when requested
    callback?.addDisposable(object : Disposable2 {
        // Removing the observer matters because the holder's LiveData can outlive this view and
        // would otherwise keep the adapter alive.
        override fun dispose() {
            // Remove observer
            observerRef?.let { tracks.data?.removeObserver(it) }

            // Clear the adapter
            clearAdapter()
        }
    })
}
