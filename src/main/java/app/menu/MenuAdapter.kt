/*
 * Adapter for the drawer menu. It builds one ContentVm per entry at construction and binds it into
 * either a list row or a grid tile, depending on layoutType. The adapter is every row's click
 * listener: a tap first moves the selection across all view models, then passes the entry to the
 * callback host. Selection lives in the view models, so a row shows the right state whenever it is
 * rebound.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import aim.ui.ext.BaseRecyclerView
import app.binding.adapters.CallbackHost
import app.content.ContentVm
import app.databinding.ImageOverlayBinding
import app.databinding.ImageTextItemBinding
import app.drawer.stationitem.StationSwitcherItem
import app.generated.R.layout as LayoutIds
import app.navigation.DefaultNavigator
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles

/**
 * The drawer menu: one row (or, for the GRID menu layout, one tile) per menu entry. A tap goes to
 * the callback host; the entry of the feature shown now is marked selected.
 */
class MenuAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val items: ArrayList<StationSwitcherItem>,
    private val style: Styles.Style,
    private val layoutType: Startup.LayoutType?,
    private var navigator: DefaultNavigator?,
    private var callbackHost: CallbackHost?
) : BaseRecyclerView.BaseAdapter<MenuAdapter.MenuViewHolder>(), OnMenuItemClickListener {

    /**
     * Built once from items; later changes to that list do not show. Passing this makes every row
     * report its taps to onMenuItemClick.
     */
    private val itemVms = items.map { ContentVm(it, style, this) }

    /**
     * Must stay below itemVms, because initializers run in order and selectFeature reads that
     * list. A null navigator or feature selects nothing, since every entry gets select(null).
     */
    init {
        selectFeature(navigator?.feature?.id)
    }

    abstract class MenuViewHolder(view: android.view.View) : BaseRecyclerView.BaseViewHolder<ContentVm>(view)

    private class ListViewHolder(val binding: ImageOverlayBinding) : MenuViewHolder(binding.root) {
        override fun setViewModel(vm: ContentVm) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }
    }

    private class GridViewHolder(val binding: ImageTextItemBinding) : MenuViewHolder(binding.root) {
        override fun setViewModel(vm: ContentVm) {
            binding.setVm(vm)
            binding.executePendingBindings()
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount().
     */
    fun getItemVm(position: Int): ContentVm = itemVms[position]

    /** Marks the entry of the given feature selected and every other entry not selected. */
    fun selectFeature(featureId: String?) {
        itemVms.forEach { it.select(featureId) }
    }

    /**
     * The selection is updated before the callback, so the tapped entry is marked even when
     * callbackHost is null.
     */
    override fun onMenuItemClick(menuItem: StationSwitcherItem) {
        selectFeature(menuItem.getFeatureId())
        callbackHost?.onMenuItemClick(menuItem)
    }

    override fun getItemCount(): Int = itemVms.size

    /**
     * Every position gets the same type, so the whole menu is either grid or list. A null
     * layoutType gives list.
     */
    override fun getItemViewType(position: Int): Int =
        if (layoutType == Startup.LayoutType.GRID) VIEW_TYPE_GRID else VIEW_TYPE_LIST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_GRID) {
            // The lifecycle owner lets live data in the binding update the view. Holders created
            // after clear() get a null owner.
            GridViewHolder(DataBindingUtil.inflate<ImageTextItemBinding>(inflater, LayoutIds.menu_grid_item, parent, false)
                .apply { lifecycleOwner = this@MenuAdapter.lifecycleOwner })
        } else {
            ListViewHolder(DataBindingUtil.inflate<ImageOverlayBinding>(inflater, LayoutIds.menu_item, parent, false)
                .apply { lifecycleOwner = this@MenuAdapter.lifecycleOwner })
        }
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // The position indexes straight into itemVms, which keeps the order of items.
        holder.setViewModel(itemVms[position])
    }

    /** Lets go of the context, lifecycle owner, navigator and callback host. */
    fun clear() {
        context = null
        lifecycleOwner = null
        navigator = null
        callbackHost = null
    }

    private companion object {
        const val VIEW_TYPE_LIST = 0
        const val VIEW_TYPE_GRID = 1
    }
}
