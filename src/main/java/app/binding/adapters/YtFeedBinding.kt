package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.livedata.LiveDataHolder
import app.youtube.list.YouTubeListAdapter
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.view.view.EmptyStateYTItemRecyclerView
import disposable.Disposable

/**
 * Binds a YouTube video feed list to [EmptyStateYTItemRecyclerView].
 *
 * Sets up a [YouTubeListAdapter] with the correct [Startup.LayoutType], observes the provided live data,
 * and shows the empty-state when there are no items to display.
 *
 * @param feature              The station feature being rendered (used for the layout type).
 * @param feed                 The feed passed on to the empty state.
 * @param data                 Live data holder supplying the list of [YouTubeItem]s.
 * @param noEntriesDrawableRes Drawable resource ID to display in the empty state.
 * @param lifecycleOwner       Lifecycle owner passed to the adapter.
 * @param callback             Optional [TileCallback] for user interactions and disposal.
 * @param addPlayBarPadding    Whether to add bottom padding so the list is not hidden behind the play-bar.
 */
fun EmptyStateYTItemRecyclerView.bindYtFeed(
    feature: Startup.Station.Feature?,
    feed: Startup.Station.Feed?,
    data: LiveDataHolder<List<YouTubeItem>>?,
    noEntriesDrawableRes:Int?,
    lifecycleOwner: LifecycleOwner?,
    callback: TileCallback?,
    addPlayBarPadding: Boolean
) {

    // Nothing to bind without a lifecycle owner
    lifecycleOwner ?: return

    // Ensure we have a feature
    feature ?: return

    val currentItems = data?.data?.value ?: emptyList()

    // The empty state is drawn from the current value before the adapter exists, and a null holder
    // counts as an empty list.
    updateEmptyState(currentItems, feed, noEntriesDrawableRes)

    // A feature with no layout falls back to THEME_ONE.
    val adapter = YouTubeListAdapter(
        context,
        lifecycleOwner,
        feature.layout ?: Startup.LayoutType.THEME_ONE,
        currentItems,
        feature,
        callback
    )

    val itemsObserver = Observer<List<YouTubeItem>> {
        updateYtItems(adapter, this, feed, noEntriesDrawableRes, it)
    }
    // With a callback, observeForever ignores lifecycleOwner, so removing the observer depends on the
    // disposable registered below; without one, the observer follows lifecycleOwner.
    if (callback != null) data?.data?.observeForever(itemsObserver) else data?.data?.observe(lifecycleOwner, itemsObserver)

    setAdapter(adapter)

    // Padding is added only when requested, so the last rows stay clear of the play bar.
    if (addPlayBarPadding) {
        applyRecyclerPadding()
    }

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            data?.data?.removeObserver(itemsObserver)
            releaseRecycler()
        }
    })

}

private fun updateYtItems(
    adapter: YouTubeListAdapter,
    view: EmptyStateYTItemRecyclerView,
    channel: Startup.Station.Feed?,
    noEntryDrawableRes: Int?,
    items: List<YouTubeItem>,
) {
    // The adapter gets the list first, then the empty state is recomputed from the same list.
    adapter.submitList(items)
    view.updateEmptyState(items, channel, noEntryDrawableRes)
}
