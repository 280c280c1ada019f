/*
 * Binds search categories to a SearchRecyclerView through a SearchAdapter built from the station's
 * layout type, style and the holder's current list. Later lists reach the adapter through an
 * observer that calls submitList. When a callback is given, its disposable removes that observer
 * and clears the view's adapter.
 */
package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.core.internal.StationManager
import app.search.SearchRepo
import app.feature2.SearchAdapter
import app.livedata.LiveDataHolder
import com.renvolia.templateapp.view.view.SearchRecyclerView
import disposable.Disposable

fun SearchRecyclerView.bindSearchList(
    data: LiveDataHolder<List<SearchRepo.SearchCategory>>?,
    lifecycleOwner: LifecycleOwner?,
    callback: PlaylistCallback?
) {

    // Nothing to bind without a lifecycle owner
    lifecycleOwner ?: return

    val layoutType = StationManager.layoutType
    val style = StationManager.style

    // A null holder or an unset value starts the adapter with an empty list.
    val currentItems = data?.data?.value ?: emptyList()

    val adapter = SearchAdapter(context, lifecycleOwner, layoutType, style, currentItems, callback)

    // With a callback, registered with observeForever, so it outlives lifecycleOwner until dispose
    // removes it; without one, it follows lifecycleOwner.
    val newFeaturesObserver = Observer<List<SearchRepo.SearchCategory>> {
        updateSearchList(adapter, it)
    }
    if (callback != null) data?.data?.observeForever(newFeaturesObserver) else data?.data?.observe(lifecycleOwner, newFeaturesObserver)

    setSearchListAdapter(adapter)

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            // The observer is removed first, so no further list reaches the adapter once it is
            // cleared.
            data?.data?.removeObserver(newFeaturesObserver)
            clearSearchAdapter()
        }
    })

}

private fun updateSearchList(
    adapter: SearchAdapter,
    newFeatures: List<SearchRepo.SearchCategory>
) {
    adapter.submitList(newFeatures)
}
