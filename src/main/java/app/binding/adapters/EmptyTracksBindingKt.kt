/*
 * Shows favourite tracks from a LiveData in a list that switches to an empty state when there are
 * none. The layout manager is chosen from the feature layout, and the adapter starts from the
 * current value. An observer then submits each new list and refreshes the empty state. The
 * disposer's Disposable removes that observer and releases the recycler.
 */
@file:JvmName("EmptyTracksBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favourites.FavouriteTrack
import app.tracklist.TrackListAdapter
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup.LayoutType
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.view.view.EmptyStateFavouriteTrackItemsRecyclerView
import app.livedata.LiveDataHolder
import disposable.Disposable

fun EmptyStateFavouriteTrackItemsRecyclerView.setTracks(
    feature: Feature?,
    liveDataHolder: LiveDataHolder<List<FavouriteTrack>>?,
    lifecycleOwner: LifecycleOwner?,
    disposer: TracksCallback?,
    applyClipPadding: Boolean
) {
    lifecycleOwner ?: return
    feature ?: return
    liveDataHolder ?: return
    // THEME_TWO and THEME_THREE use a two-column vertical grid; any other layout, null included,
    // gets a single vertical list.
    setLayoutManager(when (feature.layout) {
        LayoutType.THEME_TWO,
        LayoutType.THEME_THREE -> GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        else -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    })
    // Declared outside the adapter block so the Disposable below can remove the same observer
    // instance.
    var listItemsObserver: Observer<List<FavouriteTrack>>? = null
    // Inside with, this is the current list, or an empty one when the holder has no LiveData or no
    // value yet.
    with(liveDataHolder.data?.value ?: listOf()) {
        this@setTracks.showEmptyState(this)
        // With a disposer, the observer is registered through observeForever and is only removed
        // in dispose; without one, it follows the lifecycle owner. LiveData hands a new observer
        // its latest value, so the first list may be submitted again.
        TrackListAdapter(
            this@setTracks.context,
            lifecycleOwner,
            feature.layout ?: LayoutType.THEME_ONE,
            strings = LanguagesFeedRepo.strings,
            this,
            feature,
            disposer
        ).also { adapter ->
            listItemsObserver = Observer<List<FavouriteTrack>> { items ->
                adapter.submitList(items)
                this@setTracks.showEmptyState(items)
            }.also { if (disposer != null) liveDataHolder.data?.observeForever(it) else liveDataHolder.data?.observe(lifecycleOwner, it) }
            this@setTracks.setAdapter(adapter)
        }
        if (applyClipPadding) {
            this@setTracks.applyClipPadding()
        }
    }
    disposer?.addDisposable(object : Disposable {
        override fun dispose() {
            listItemsObserver?.also {
                liveDataHolder.data?.removeObserver(it)
            }
            this@setTracks.releaseRecycler()
        }
    })
}
