/*
 * Shows at most maxSize news items in one of three themed item layouts, each bound through a
 * VeltaRioNewsItemVM. The theme fixed at construction chooses the layout in onCreateViewHolder.
 * onBindViewHolder fetches a view model, binds the item and makes the adapter its host, so a tap
 * reported through openNewsItem is forwarded to the NewsClickListener. submitNews swaps the list
 * and dispatches a DiffUtil result computed over the same capped sizes that getItemCount reports,
 * and holders clear their Glide image when recycled.
 */
package app.news.belt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.databinding.VeltaRioNewsItemBinding3 as HomeVeltaRioNewsItemViewThemeOneBinding
import app.databinding.VeltaRioNewsItemBinding5 as HomeVeltaRioNewsItemViewThemeThreeBinding
import app.databinding.VeltaRioNewsItemBinding2 as HomeVeltaRioNewsItemViewThemeTwoBinding
import app.generated.R.layout as LayoutIds
import app.recycler2.BaseRecyclerAdapter
import app.ui.windows.isDestroyed2
import aim.ui.ext.BaseRecyclerView
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.news.VeltaRioNewsItemVM
import app.core.internal.ViewModelHelper

class VeltaRioNewsAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var newsItems: List<NewsItem>,
    private val feature: Startup.Station.Feature,
    private var listener: NewsClickListener?,
    private val maxSize: Int = 5
) : BaseRecyclerAdapter<VeltaRioNewsAdapter.NewsViewHolder>(),
    VeltaRioNewsItemVM.NewsItemListener {

    override fun onBindViewModel() {
        // Drops the context and lifecycle owner, so any holder created after this call gets a null
        // lifecycle owner on its binding.
        context = null
        lifecycleOwner = null
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // position is below getItemCount, so it always falls within the first maxSize entries.
        val item = newsItems[position]
        val viewModel = ViewModelHelper.getViewModel(this, VeltaRioNewsItemVM::class)
        // Making the adapter the host lets the view model report taps through openNewsItem.
        viewModel.setHost(this)
        viewModel.bind(theme, item)
        holder.setViewModel(viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every holder follows the constructor theme, and any theme other
        // than THEME_THREE or THEME_TWO falls back to the theme one layout.
        return when (theme) {
            Startup.LayoutType.THEME_THREE -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioNewsItemViewThemeThreeBinding>(
                    inflater,
                    LayoutIds.home_content_belt_news_item_view_theme_three,
                    parent,
                    false
                )
                // With a lifecycle owner set, LiveData used in the layout updates the view while
                // that owner is active.
                binding.setLifecycleOwner(lifecycleOwner)
                ThemeThreeViewHolder(binding)
            }

            Startup.LayoutType.THEME_TWO -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioNewsItemViewThemeTwoBinding>(
                    inflater,
                    LayoutIds.home_content_belt_news_item_view_theme_two,
                    parent,
                    false
                )
                binding.setLifecycleOwner(lifecycleOwner)
                ThemeTwoViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioNewsItemViewThemeOneBinding>(
                    inflater,
                    LayoutIds.home_content_belt_news_item_view_theme_one,
                    parent,
                    false
                )
                binding.setLifecycleOwner(lifecycleOwner)
                ThemeOneViewHolder(binding)
            }
        }
    }

    fun submitNews(newList: List<NewsItem>) {
        // The new list goes first to match the callback's constructor order; swapping the two
        // arguments would invert every insert and removal.
        val diff = NewsItemDiffCallback(newList, newsItems, maxSize)
        val diffResult = DiffUtil.calculateDiff(diff)
        // Replaced after the diff is computed but before it is dispatched, so the bind calls that
        // the dispatched updates trigger read the new list.
        newsItems = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        // For example, 12 items with maxSize 5 shows 5, and 3 items shows 3.
        return newsItems.size.let { if (it < maxSize) it else maxSize }
    }

    override fun openNewsItem(item: NewsItem) {
        // Does nothing when no listener was given or it was cleared.
        listener?.onItemClick(item)
    }

    interface NewsClickListener {
        fun onItemClick(item: NewsItem)
    }

    /**
     * Common base so onCreateViewHolder can return any of the three themed holders.
     */
    abstract class NewsViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<VeltaRioNewsItemVM>(view)

    class ThemeOneViewHolder(
        private val binding: HomeVeltaRioNewsItemViewThemeOneBinding
    ) : NewsViewHolder(binding.root) {

        override fun setViewModel(viewModel: VeltaRioNewsItemVM) {
            super.setViewModel(viewModel)
            binding.setViewModel(viewModel)
        }

        override fun onRecycled() {
            super.onRecycled()
            val ctx = binding.root.context
            // The Glide load on the image view is cleared for reuse, but only when isDestroyed2
            // reports false for the view's context.
            if (!ctx.isDestroyed2()) {
                Glide.with(ctx).clear(binding.imageView)
            }
        }
    }

    class ThemeTwoViewHolder(
        private val binding: HomeVeltaRioNewsItemViewThemeTwoBinding
    ) : NewsViewHolder(binding.root) {

        override fun setViewModel(viewModel: VeltaRioNewsItemVM) {
            super.setViewModel(viewModel)
            binding.setViewModel(viewModel)
        }

        override fun onRecycled() {
            super.onRecycled()
            val ctx = binding.root.context
            // Same clearing as the theme one holder, applied to this layout's thumbnail.
            if (!ctx.isDestroyed2()) {
                Glide.with(ctx).clear(binding.thumbnail)
            }
        }
    }

    class ThemeThreeViewHolder(
        private val binding: HomeVeltaRioNewsItemViewThemeThreeBinding
    ) : NewsViewHolder(binding.root) {

        override fun setViewModel(viewModel: VeltaRioNewsItemVM) {
            super.setViewModel(viewModel)
            binding.setViewModel(viewModel)
        }

        override fun onRecycled() {
            super.onRecycled()
            val ctx = binding.root.context
            // Same clearing again, applied to this layout's image view.
            if (!ctx.isDestroyed2()) {
                Glide.with(ctx).clear(binding.image)
            }
        }
    }
}
