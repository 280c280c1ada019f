/*
 * RecyclerView adapter for YouTube items. The row layout and holder class are picked from the
 * constructor theme. Each bind fetches a YouTubeListItemVM, makes this adapter its host, passes in
 * the theme and item, and gives the view model to the holder. Taps come back through
 * onItemSelected to the outer listener. submitList swaps the list and tells RecyclerView about the
 * changes by comparing videoIds. When a holder is recycled, it clears its Glide image.
 */
package app.youtube.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import aim.ui.ext.BaseRecyclerView
import app.core.internal.ViewModelHelper
import app.ui.windows.ContextUtils
import com.bumptech.glide.Glide
import com.renvolia.templateapp.R
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.databinding.YouTubeListItemBinding as YtItemThemeOneBinding
import app.databinding.YouTubeListItemBinding2 as YtItemThemeThreeBinding
import app.databinding.YouTubeListItemBinding4 as YtItemThemeTwoBinding
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeListItemVM

class YouTubeListAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var youTubeItems: List<YouTubeItem>,
    private val feature: Startup.Station.Feature,
    private var listener: YouTubeListAdapter.YouTubeItemListener?
) : BaseRecyclerView.BaseAdapter<YouTubeListAdapter.YouTubeViewHolder>(),
    YouTubeListItemVM.YouTubeListItemListener {

    override fun getItemCount(): Int {
        return youTubeItems.size
    }

    /**
     * Clears the context, lifecycle owner and listener, but keeps the list. Rows can still be
     * counted and bound, but taps are dropped and new holders get a null owner.
     */
    override fun onBindViewModel() {
        context = null
        lifecycleOwner = null
        listener = null
    }

    override fun onBindViewHolder(holder: YouTubeViewHolder, position: Int) {
        val youTubeListItem = youTubeItems[position]
        // setting host to this adapter lets the view model's selection callback reach
        // onItemSelected. bind gets the theme so the item can render for the same layout variant.
        val vm = ViewModelHelper.getViewModel(this, YouTubeListItemVM::class)
        vm.host = this

        vm.bind(
            theme = theme,
            youTubeItem = youTubeListItem
        )
        holder.setViewModel(vm)
    }

    /**
     * viewType is ignored, so every row uses the layout for the adapter's single theme.
     * THEME_THREE and THEME_TWO get their own layouts, and any other LayoutType uses the theme-one
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YouTubeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (theme) {
            Startup.LayoutType.THEME_THREE -> {
                val binding: YtItemThemeThreeBinding = DataBindingUtil
                    .inflate(layoutInflater, R.layout.yt_item_theme_three, parent, false)
                binding.setLifecycleOwner(lifecycleOwner)
                ThemeThreeViewHolder(binding)
            }
            Startup.LayoutType.THEME_TWO -> {
                val binding: YtItemThemeTwoBinding = DataBindingUtil
                    .inflate(layoutInflater, R.layout.yt_item_theme_two, parent, false)
                binding.setLifecycleOwner(lifecycleOwner)
                ThemeTwoViewHolder(binding)
            }
            else -> {
                val binding: YtItemThemeOneBinding = DataBindingUtil
                    .inflate(layoutInflater, R.layout.yt_item_theme_one, parent, false)
                binding.setLifecycleOwner(lifecycleOwner)
                ThemeOneViewHolder(binding)
            }
        }
    }
    /**
     * The diff is computed against the current list before it is replaced. The list is updated
     * before dispatch so RecyclerView reads the new size. For example, old [a,b] and new [b,c]
     * give a removed and c inserted. b is kept and is not rebound. calculateDiff runs on the
     * calling thread.
     */
    fun submitList(newList: List<YouTubeItem>) {
        val diffResult =
            DiffUtil.calculateDiff(YouTubeItemDiffCallback(newList, youTubeItems))

        youTubeItems = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onItemSelected(item: YouTubeItem) {
        listener?.onItemClicked(item)
    }

    abstract class YouTubeViewHolder internal constructor(view: View) :
        BaseRecyclerView.BaseViewHolder<YouTubeListItemVM>(view)

    internal class ThemeOneViewHolder(private val binding: YtItemThemeOneBinding) :
        YouTubeViewHolder(binding.root) {

        /**
         * Clears the row image so a pending load cannot land in a reused row. The clear is skipped
         * when ContextUtils.isDestroyed2 reports the context gone, because Glide.with rejects a
         * destroyed activity.
         */
        override fun onRecycled() {
            super.onRecycled()

            if (!ContextUtils.isDestroyed2(binding.root.context))
                Glide.with(binding.root.context)
                    .clear(binding.imageView)
        }

        override fun setViewModel(vm: YouTubeListItemVM) {
            super.setViewModel(vm)
            // The theme-one binding names its variable vm, so it uses setVm, while the other two
            // layouts use setViewModel.
            binding.setVm(vm)
        }
    }

    internal class ThemeTwoViewHolder(private val binding: YtItemThemeTwoBinding) :
        YouTubeViewHolder(binding.root) {

        override fun onRecycled() {
            super.onRecycled()

            if (!ContextUtils.isDestroyed2(binding.root.context))
                Glide.with(binding.root.context)
                    .clear(binding.imageView)
        }

        override fun setViewModel(vm: YouTubeListItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }
    }

    internal class ThemeThreeViewHolder(private val binding: YtItemThemeThreeBinding) :
        YouTubeViewHolder(binding.root) {

        override fun onRecycled() {
            super.onRecycled()

            if (!ContextUtils.isDestroyed2(binding.root.context))
                // The theme-three layout names its image view icon instead of imageView.
                Glide.with(binding.root.context)
                    .clear(binding.icon)
        }

        override fun setViewModel(vm: YouTubeListItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }
    }

    /**
     * The parameter is nullable, but onItemSelected always passes a non-null item.
     */
    interface YouTubeItemListener {
        fun onItemClicked(item: YouTubeItem?)
    }
}
