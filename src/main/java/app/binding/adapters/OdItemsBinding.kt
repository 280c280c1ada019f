@file:JvmName("OdItemsBinding")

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
 * Binds On Demand feed items to [EmptyStateODItemRecyclerView].
 *
 * Observes the provided live data holder, initialises an adapter with the
 * current item list and feature, and registers a cleanup with the callback.
 *
 * @param feature              The station feature providing the layout.
 * @param data                 [LiveDataHolder] wrapping the [ODItem] list.
 * @param lifecycleOwner       The lifecycle owner passed to the adapter.
 * @param callback             Optional [GalleryCallback] for item click events and disposal.
 * @param addPlayBarPadding    If true, adds padding for the play bar.
 */
fun EmptyStateODItemRecyclerView.bindOdItems(
    feature: Startup.Station.Feature?,
    data: LiveDataHolder<List<ODItem>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: GalleryCallback?,
    addPlayBarPadding: Boolean
) {

    // Nothing to bind without a lifecycle owner
    lifecycleOwner ?: return

    // Ensure we have a feature
    feature ?: return

    // A null holder or an unset value starts the adapter with an empty list.
    val currentItems = data?.data?.value ?: emptyList()

    // A feature with no layout falls back to THEME_ONE.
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

    // Emissions only reach the adapter, and this binding never updates the empty state.
    val itemsObserver = Observer<List<ODItem>> {
        updateOdItems(adapter, it)
    }
    // With a callback, observeForever is independent of lifecycleOwner, so the observer stays until
    // the callback's disposable runs. Without one, the observer is bound to lifecycleOwner.
    if (callback == null) {
        data?.data?.observe(lifecycleOwner, itemsObserver)
    } else {
        data?.data?.observeForever(itemsObserver)
    }

    setAdapter(adapter)

    if (addPlayBarPadding) {
        applyListPadding()
    }

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            // The observer is removed before the list is refreshed, so no later emission reaches
            // it.
            data?.data?.removeObserver(itemsObserver)
            refreshList()
        }
    })

}

private fun updateOdItems(
    adapter: OnDemandListAdapter,
    items: List<ODItem>
) {
    adapter.updateItems(items)
}
