/*
 * Shows up to maxSize on-demand items in a RecyclerView, using one of three data-binding layouts
 * chosen by the theme. onCreateViewHolder inflates the theme's layout and gives it the adapter's
 * lifecycle owner. onBindViewHolder fetches a VeltaRioODItemVM, binds it to the item, the full
 * list and the feature, and routes its callbacks to the optional ItemEventListener. submitList
 * diffs the new list against the current one and pushes the changes to the adapter. Each holder
 * cancels the Glide load on its image view when it is recycled.
 */
package veltario

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.VeltaRioODItemVM
import app.core.internal.ViewModelHelper
import app.databinding.VeltaRioOdItemBinding as HomeContentBeltOdItemViewThemeOneBinding
import app.databinding.VeltaRioODItemBinding as HomeContentBeltOdItemViewThemeThreeBinding
import app.databinding.VeltaRioODItemBinding2 as HomeContentBeltOdItemViewThemeTwoBinding
import app.download3.DownloadManager2
import app.generated.R.layout as LayoutIds
import playback3.PlayerController
import app.recycler2.BaseRecyclerAdapter
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.ContextUtils

/**
 * maxSize defaults to 5 and caps both getItemCount and the sizes used when diffing.
 */
class VeltaRioAdapter (private var context: Context?, private var lifecycleOwner : LifecycleOwner?, private val theme : Startup.LayoutType, private var items : List<ODItem>,
                          private var downloadManager : DownloadManager2, private var player : PlayerController,
                          private var feature : Startup.Station.Feature, private val odAdapterCallback : ItemEventListener? = null, private val maxSize : Int = 5)
    : BaseRecyclerAdapter<VeltaRioAdapter.BaseViewHolder>() {

    /**
     * onItemSelected fires when a bound view model opens an item, and onMoreRequested fires when
     * it asks to refresh.
     */
    interface ItemEventListener {
        fun onItemSelected(item : ODItem)
        fun onMoreRequested()
    }

    /**
     * Clears context and lifecycleOwner, so any holder inflated after this call hands its binding
     * a null lifecycle owner.
     */
    override fun onBindViewModel() {
        context = null
        lifecycleOwner = null
    }

    /**
     * Common base so the adapter's type parameter covers all three theme holders.
     */
    abstract class BaseViewHolder(view : View) : BaseRecyclerView.BaseViewHolder<VeltaRioODItemVM>(view)

    class ThemeOneViewHolder(private val binding : HomeContentBeltOdItemViewThemeOneBinding) : BaseViewHolder(binding.root) {

        override fun setViewModel(vm: VeltaRioODItemVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }

        override fun onRecycled() {
            super.onRecycled()
            val ctx = binding.root.context
            // Cancel any pending image load unless the context is already gone
            if (!ContextUtils.isDestroyed2(ctx)) {
                Glide.with(ctx).clear(binding.artwork)
            }
        }
    }

    class ThemeTwoViewHolder(private val binding : HomeContentBeltOdItemViewThemeTwoBinding)
        : BaseViewHolder(binding.root) {

        override fun setViewModel(vm: VeltaRioODItemVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }

        /**
         * Theme two clears artworkOverlay rather than artwork.
         */
        override fun onRecycled() {
            super.onRecycled()
            val ctx = binding.root.context
            if (!ContextUtils.isDestroyed2(ctx)) {
                Glide.with(ctx).clear(binding.artworkOverlay)
            }
        }
    }

    class ThemeThreeViewHolder(private val binding : HomeContentBeltOdItemViewThemeThreeBinding)
        : BaseViewHolder(binding.root) {

        override fun setViewModel(vm: VeltaRioODItemVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }

        /**
         * Theme three clears thumbnail.
         */
        override fun onRecycled() {
            super.onRecycled()
            val ctx = binding.root.context
            if (!ContextUtils.isDestroyed2(ctx)) {
                Glide.with(ctx).clear(binding.thumbnail)
            }
        }
    }

    // Show at most maxSize items
    override fun getItemCount() = if (items.size < maxSize) {
        items.size
    } else {
        maxSize
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // position is below getItemCount, which is at most maxSize and items.size, so this index
        // is in range.
        val item = items[position]
        val vm = ViewModelHelper.getViewModel(this, VeltaRioODItemVM::class)
        // Passes the whole items list, not just the first maxSize shown.
        vm.bind(theme, item, items, feature)
        // A new host is set on every bind, and its calls do nothing when no listener was given.
        vm.setHost(object: VeltaRioODItemVM.ODItemListener {
            override fun openOdItem(odItem: ODItem) {
                odAdapterCallback?.onItemSelected(odItem)
            }
            override fun refresh() {
                odAdapterCallback?.onMoreRequested()
            }
        })
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every holder in one adapter uses the same layout, and any theme
        // other than two or three falls back to theme one.
        return when (theme) {
            // The cast fails with ClassCastException if the inflated layout does not produce this
            // binding class.
            Startup.LayoutType.THEME_THREE -> { ThemeThreeViewHolder((DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, LayoutIds.home_content_belt_od_item_view_theme_three , parent, false) as HomeContentBeltOdItemViewThemeThreeBinding).apply { setLifecycleOwner(this@VeltaRioAdapter.lifecycleOwner) }) }
            Startup.LayoutType.THEME_TWO -> { ThemeTwoViewHolder((DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, LayoutIds.home_content_belt_od_item_view_theme_two , parent, false) as HomeContentBeltOdItemViewThemeTwoBinding).apply { setLifecycleOwner(this@VeltaRioAdapter.lifecycleOwner) }) }
            else -> { ThemeOneViewHolder((DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, LayoutIds.home_content_belt_od_item_view_theme_one , parent, false) as HomeContentBeltOdItemViewThemeOneBinding).apply { setLifecycleOwner(this@VeltaRioAdapter.lifecycleOwner) }) }
        }
    }

    fun submitList(newList : List<ODItem>) {
        // The diff compares newList against the list still held in items, so it must run before
        // items is replaced. With an old list of 3, a new list of 7 and maxSize 5, it compares 3
        // old positions against 5 new ones.
        val diff = DiffUtil.calculateDiff(OdItemDiffCallback(newList, items, maxSize))
        // Swapped before dispatch so that any rebind triggered by the notifications reads the new
        // list.
        items = newList
        // Sends the computed insert, remove, move and change notifications to this adapter.
        diff.dispatchUpdatesTo(this)
    }
}
