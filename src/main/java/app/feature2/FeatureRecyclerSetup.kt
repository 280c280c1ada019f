/*
 * Turns a SearchItemRecyclerView into a horizontal, snapping belt for one search category, backed
 * by FeatureAdapterBinder. It returns without changes if category, layoutType or lifecycleOwner is
 * null, then sets the layout manager and snap helper, hands the binder to setFactory, watches
 * inserts to keep the start visible, and registers a disposable with callback that clears the
 * adapter.
 */
package app.feature2

import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import disposable.Disposable
import app.search.SearchRepo.SearchCategory
import app.util.isIntGreaterThan
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView

fun SearchItemRecyclerView.setupFeatureLayout(category: SearchCategory?,
                                              layoutType: Startup.LayoutType?,
                                              lifecycleOwner: LifecycleOwner?,
                                              callback: FeatureCallbacks?) {
    lifecycleOwner ?: return
    category ?: return
    layoutType ?: return

    val rows = category.features.firstOrNull()?.rows
    layoutManager = if (rows.isIntGreaterThan(1)) {
        GridLayoutManager(context, rows ?: 1, GridLayoutManager.HORIZONTAL, false)
    } else {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    // The belt is always laid out as a single horizontal row
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val snapHelper = GravitySnapHelper(Gravity.START)

    snapHelper.attachToRecyclerView(this)

    setFactory(FeatureAdapterBinder(category, layoutType, callback), lifecycleOwner)
    adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only inserts at position 0 while snapped at item 0 or 1 scroll back to the start;
            // for example, when snapped at item 4, inserting at 0 leaves the view where it is.
            if (positionStart == 0 && snapHelper.currentSnappedPosition <= 1)
                scrollToPosition(positionStart)
        }
    })

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            clearAdapter()
        }
    })
}
