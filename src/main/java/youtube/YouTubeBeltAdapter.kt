/*
 * A RecyclerView adapter that shows at most maxSize YouTube items in a belt, using one row layout
 * chosen by theme. onCreateViewHolder inflates the theme's layout and wraps it in the matching
 * holder. onBindViewHolder gets a VeltaRioYouTubeItemVM from ViewModelHelper, makes the adapter
 * its host, binds the theme and item, and gives it to the holder, which sets it on its binding.
 * Clicks come back through onYouTubeItemClicked to the listener. submitList diffs the new list
 * against the current one with YouTubeItemDiffCallback under the same cap.
 */
package youtube

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.lifecycle.LifecycleOwner
import app.core.internal.ViewModelHelper
import app.databinding.VeltaRioYouTubeItemBinding2
import app.databinding.VeltaRioYouTubeItemBinding3
import app.databinding.VeltaRioYouTubeItemBinding4
import app.generated.R.layout as LayoutIds
import app.recycler2.BaseRecyclerAdapter
import app.ui.windows.ContextUtils
import aim.ui.ext.BaseRecyclerView
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.youtube.VeltaRioYouTubeItemVM

class YouTubeBeltAdapter(
    context: Context?,
    lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    youTubeItems: List<YouTubeItem>,
    private val feature: Startup.Station.Feature,
    listener: OnItemClickListener?,
    private val maxSize: Int = 5
) :
    BaseRecyclerAdapter<YouTubeBeltAdapter.BaseViewHolder>(), VeltaRioYouTubeItemVM.YouTubeListener {

    private var context: Context? = context
    /**
     * Set on every binding created, so bindings made after release get a null owner.
     */
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    private var items: List<YouTubeItem> = youTubeItems
    /**
     * Cleared by release, after which clicks are dropped.
     */
    private var listener: OnItemClickListener? = listener

    // Drops the references held by the adapter
    override fun release() {
        context = null
        lifecycleOwner = null
        listener = null
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Positions run from 0 to getItemCount() - 1, so items beyond maxSize are never read.
        val item = items[position]
        val vm =
            ViewModelHelper.getViewModel(
                this,
                VeltaRioYouTubeItemVM::class
            )
        // The adapter is passed as host because it implements the view model's YouTubeListener,
        // which routes clicks to onYouTubeItemClicked.
        vm.setHost(this)
        vm.bind(theme, item)
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is ignored, so every row uses the theme's layout: THEME_TWO uses Binding3,
        // THEME_THREE uses Binding2, and any other theme uses Binding4.
        return when (theme) {
            Startup.LayoutType.THEME_TWO -> {
                // The cast must match the layout inflated above, or it throws ClassCastException
                // when the holder is created.
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        LayoutIds.home_content_belt_yt_item_view_theme_two,
                        parent,
                        false
                    ) as VeltaRioYouTubeItemBinding3
                binding.lifecycleOwner = lifecycleOwner
                return ThemeTwoViewHolder(binding)
            }
            Startup.LayoutType.THEME_THREE -> {
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        LayoutIds.home_content_belt_yt_item_view_theme_three,
                        parent,
                        false
                    ) as VeltaRioYouTubeItemBinding2
                binding.lifecycleOwner = lifecycleOwner
                return ThemeThreeViewHolder(binding)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        LayoutIds.home_content_belt_yt_item_view_theme_one,
                        parent,
                        false
                    ) as VeltaRioYouTubeItemBinding4
                binding.lifecycleOwner = lifecycleOwner
                return ThemeOneViewHolder(binding)
            }
        }
    }

    fun submitList(newList: List<YouTubeItem>) {
        // The diff is computed against the old items before they are replaced, with the new list
        // passed first as the callback's constructor expects.
        val diffResult =
            DiffUtil.calculateDiff(
                YouTubeItemDiffCallback(
                    newList, items, maxSize
                )
            )
        // Items are swapped before dispatch so getItemCount already shows the new list when
        // RecyclerView applies the updates.
        items = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        // Returns the smaller of the list size and maxSize, so 3 items give 3 and 7 items give 5
        // with a cap of 5.
        return if (items.size < maxSize) items.size else maxSize
    }

    override fun onYouTubeItemClicked(youTubeItem: YouTubeItem) {
        listener?.onItemClick(youTubeItem)
    }

    /**
     * The common holder type for the three themes, each holding a VeltaRioYouTubeItemVM.
     */
    abstract class BaseViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<VeltaRioYouTubeItemVM>(view)

    class ThemeOneViewHolder(binding: VeltaRioYouTubeItemBinding4) :
        BaseViewHolder(binding.root) {

        private val binding: VeltaRioYouTubeItemBinding4 = binding

        /**
         * Clears the Glide request on the image so a reused row does not keep the old thumbnail;
         * this is skipped when ContextUtils.isDestroyed2 reports the context as destroyed.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.image)
            }
        }

        override fun setViewModel(vm: VeltaRioYouTubeItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }
    }

    class ThemeTwoViewHolder(binding: VeltaRioYouTubeItemBinding3) :
        BaseViewHolder(binding.root) {

        private val binding: VeltaRioYouTubeItemBinding3 = binding

        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.thumbnailView)
            }
        }

        override fun setViewModel(vm: VeltaRioYouTubeItemVM) {
            super.setViewModel(vm)
            // This theme's binding takes the view model through bindViewModel rather than
            // setViewModel.
            binding.bindViewModel(vm)
        }
    }

    class ThemeThreeViewHolder(binding: VeltaRioYouTubeItemBinding2) :
        BaseViewHolder(binding.root) {

        private val binding: VeltaRioYouTubeItemBinding2 = binding

        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.thumbnail)
            }
        }

        override fun setViewModel(vm: VeltaRioYouTubeItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }
    }

    /**
     * Receives the item of any row clicked while a listener is set.
     */
    interface OnItemClickListener {
        fun onItemClick(youTubeItem: YouTubeItem)
    }
}
