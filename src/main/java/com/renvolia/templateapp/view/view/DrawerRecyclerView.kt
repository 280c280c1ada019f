/*
 * Shows the drawer's MenuAdapter, choosing its layout once during setup from
 * StationManager.menuLayout. clearAdapter calls clear() on the held adapter, drops it and empties
 * the list. setDrawerAdapter runs it before installing the next adapter.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import aim.ui.ext.BaseRecyclerView
import app.binding.adapters.SpaceItemDecoration
import app.core.internal.StationManager
import app.generated.R.dimen as DimenRes
import app.menu.MenuAdapter
import com.renvolia.templateapp.core.startup.Startup

class DrawerRecyclerView(context: Context, attrs: AttributeSet) :
    BaseRecyclerView(context, attrs) {

    private var drawerAdapter: MenuAdapter? = null

    override fun setup() {
        super.setup()
        // menuLayout is read only here, so changing it later does not re-lay out an existing view.
        // GRID gives a two-column vertical staggered grid with spacing, and any other value gives
        // a single vertical column.
        if (StationManager.menuLayout == Startup.LayoutType.GRID) {
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            // toInt truncates the spacing dimensions toward zero, so 7.8 becomes 7 pixels.
            addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimension(
                        DimenRes.DRAWER_SPACING_HORIZONTAL
                    ).toInt(),
                    resources.getDimension(DimenRes.DRAWER_SPACING_VERTICAL).toInt()
                )
            )
        } else {
            layoutManager = LinearLayoutManager(context)
        }
    }

    fun clearAdapter() {
        drawerAdapter?.clear()
        drawerAdapter = null
        adapter = null
    }

    /**
     * A null argument leaves the drawer empty.
     */
    fun setDrawerAdapter(drawerAdapter: MenuAdapter?) {
        clearAdapter()
        this.drawerAdapter = drawerAdapter
        adapter = drawerAdapter
    }

}
