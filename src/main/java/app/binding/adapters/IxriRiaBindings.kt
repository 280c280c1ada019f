@file:JvmName("IxriRiaBindings")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.diff.OnDemandListAdapter
import app.livedata.LiveDataHolder
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.EmptyStateODItemRecyclerView
import disposable.Disposable

/**
 * Binds an On Demand feed to [EmptyStateODItemRecyclerView] and keeps its empty state in sync with the items.
 */
@JvmName("bind")
fun EmptyStateODItemRecyclerView.bindOdFeed(
    feature: Startup.Station.Feature?,
    channel: Startup.Station.Feed?,
    data: LiveDataHolder<List<ODItem>>?,
    noEntriesDrawableRes: Int?,
    lifecycleOwner: LifecycleOwner?,
    callback: GalleryCallback?,
    addPlayBarPadding: Boolean
) {

    // Nothing to bind without a lifecycle owner
    lifecycleOwner ?: return
    // A null feature also stops binding, because both the adapter and the empty state read it.
    feature ?: return

    val currentItems = data?.data?.value ?: emptyList()

    // The empty state is set from the current value before any emission, so a null holder or an
    // unset value shows as empty.
    updateEmptyState(currentItems, channel, feature, noEntriesDrawableRes)

    val adapter = OnDemandListAdapter(
        context,
        lifecycleOwner,
        feature.layout ?: Startup.LayoutType.THEME_ONE,
        LanguagesFeedRepo.strings,
        StationManager.style,
        currentItems,
        feature,
        callback
    )

    // With a callback, observeForever is not tied to lifecycleOwner, so this observer stays until the
    // disposable below removes it; without one, the observer follows lifecycleOwner.
    val itemsObserver = Observer<List<ODItem>> {
        updateItems(adapter, this, channel, feature, noEntriesDrawableRes, it)
    }
    if (callback != null) data?.data?.observeForever(itemsObserver) else data?.data?.observe(lifecycleOwner, itemsObserver)

    setAdapter(adapter)

    if (addPlayBarPadding) {
        applyListPadding()
    }

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            data?.data?.removeObserver(itemsObserver)
            refreshList()
        }
    })
}

private fun updateItems(
    adapter: OnDemandListAdapter,
    view: EmptyStateODItemRecyclerView,
    channel: Startup.Station.Feed?,
    feature: Startup.Station.Feature,
    noEntryDrawableRes: Int?,
    items: List<ODItem>
) {
    // Each new list reaches the adapter and also recomputes the empty state, so a feed that
    // becomes empty shows its placeholder.
    adapter.updateItems(items)
    view.updateEmptyState(items, channel, feature, noEntryDrawableRes)
}
