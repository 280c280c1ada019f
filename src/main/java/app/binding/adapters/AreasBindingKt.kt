/*
 * Binds an area list adapter to an AreasRecyclerView, and treats null areas as an empty list. If
 * there is no lifecycle owner, nothing happens. The selection listener also receives a Disposable
 * that clears the adapter.
 */
@file:JvmName("AreasBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.area.AreaListAdapter
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.AreasRecyclerView
import disposable.Disposable

fun AreasRecyclerView.bindAreas(
    areas: List<Startup.Area>?,
    lifecycleOwner: LifecycleOwner?,
    areaListener: AreaCallback?) {
    lifecycleOwner ?: return
    setAdapter(AreaListAdapter(
        context,
        lifecycleOwner,
        areas ?: listOf(),
        areaListener))
    areaListener?.addDisposable(object : Disposable {
        override fun dispose() {
            this@bindAreas.clearAdapter()
        }
    })
}
