/*
 * Gives the stations grid its adapter, optionally extends the bottom padding, and lets the
 * callback's disposal clear the adapter.
 */
@file:JvmName("StationsRecyclerViewKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.stations.grid.StationGridAdapter
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.StationsRecyclerView
import app.generated.R.dimen as DimenRes
import disposable.Disposable as Disposable2
import kotlin.math.roundToInt

fun StationsRecyclerView.setupStations(
    stations: List<Startup.Station>?,
    lifecycleOwner: LifecycleOwner?,
    callback: StationsCallback?,
    addBottomPadding: Boolean
){
    // With no lifecycle owner the adapter is skipped, but padding and the disposable are still
    // applied; null stations become an empty grid.
    if (lifecycleOwner != null) setStationsAdapter(StationGridAdapter(context, lifecycleOwner, stations ?: emptyList(), callback))

    if (addBottomPadding) {
        val bottomPadding = context.resources.getDimension(DimenRes.list_bottom_padding).roundToInt()
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            bottomPadding
        )
        // Turning off clipping lets items draw into the added bottom padding while scrolling.
        clipToPadding = false
        clipChildren = false
    }
    callback?.addDisposable(object: Disposable2{
        override fun dispose() {
            clearAdapter()
        }

    })
}
