/*
 * Shows news items in a RecyclerView and can interleave placeholder advert rows at a fixed
 * interval. The constructor and submitNews both run the item list through insertAdverts when the
 * feature carries an MPU advert, so newsItems holds the mixed list that adapter positions refer
 * to. Each bind asks ViewModelHelper for a NewsListItemVM, makes this adapter its host and binds
 * it with the theme, item, advert and position. The view model calls openNewsItem, which forwards
 * to the listener. Row layouts are chosen by view type and, for articles, by the theme given at
 * construction.
 */
package app.newslist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import rss.NewsArticle
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.news.NewsItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.news.NewsListItemVM
import app.core.internal.ViewModelHelper
import app.databinding.NewsListItemBinding2 as NewsItemViewAdvertBinding
import app.databinding.NewsListItemBinding3 as NewsItemViewThemeOneBinding
import app.databinding.NewsListItemBinding5 as NewsItemViewThemeThreeBinding
import app.databinding.NewsListItemBinding7 as NewsItemViewThemeTwoBinding
import app.generated.R.layout as LayoutIds
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.ContextUtils

class NewsAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var newsItems: List<NewsItem>,
    private val feature: Startup.Station.Feature,
    private var listener: NewsItemListener?
) : BaseRecyclerView.BaseAdapter<NewsAdapter.NewsViewHolder>(), NewsListItemVM.View {

    /**
     * Null when the feature returns no MPU advert; otherwise it is passed to every view model and
     * reused by submitNews.
     */
    private var advert: Startup.Advert? = null


    init {

        val advertType = Startup.AdvertType.MPU
        feature.getAdvertByType(advertType)?.let { mpuAdvert ->
            if (mpuAdvert.type == advertType) {
                // Adverts are inserted only when the returned advert has the MPU type, but the
                // advert is stored in either case.
                this.newsItems = insertAdverts(newsItems, mpuAdvert)
            }
            advert = mpuAdvert
        }
    }

    /**
     * Inserts an AdvertItem before each item whose original index is a positive multiple of
     * placementInterval. With an interval of 3 and seven items, adverts go before indices 3 and 6,
     * giving nine rows: 0, 1, 2, ad, 3, 4, 5, ad, 6. A null or non-positive interval yields a
     * plain copy of the list.
     */
    private fun insertAdverts(
        items: List<NewsItem>,
        advert: Startup.Advert
    ): List<NewsItem> {
        // An empty input gives an empty list, so an advert never appears without articles.
        if (items.isEmpty()) return ArrayList()
        val itemsWithAdverts: MutableList<NewsItem> = ArrayList()
        for (i in items.indices) {
            val item = items[i]
            // Indices count positions in the input list, not in the growing output, so inserted
            // adverts do not shift later placements.
            if (advert.placementInterval?.let { isAdvertPosition(i, it) } == true) {
                val advertItem: NewsItem = AdvertItem()
                // guid must be unique each time an advert is added, so the current position is used
                advertItem.guid = "${i}_Advert"
                itemsWithAdverts.add(advertItem)
            }
            itemsWithAdverts.add(item)
        }
        return itemsWithAdverts
    }

    /**
     * Drops the listener, lifecycle owner and context; afterwards taps go nowhere and holders
     * created later get no lifecycle owner.
     */
    override fun onBindViewModel() {
        listener = null
        lifecycleOwner = null
        context = null
    }

    private fun isAdvertPosition(position: Int, placementInterval: Int): Boolean {
        return position > 0 && placementInterval > 0 && position % placementInterval == 0
    }

    override fun getItemCount(): Int {
        return newsItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the AdvertItem marker selects the advert layout; every other item uses the theme
        // layout.
        return if (newsItems[position] is AdvertItem)
            VIEW_TYPE_ADVERT
        else
            VIEW_TYPE_DEFAULT
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        getViewModel(newsItems[position], position).also { vm -> holder.setViewModel(vm) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == VIEW_TYPE_ADVERT)
            return DataBindingUtil.inflate<NewsItemViewAdvertBinding>(
                layoutInflater,
                LayoutIds.news_item_view_advert,
                parent,
                false
            ).run {
                this.lifecycleOwner = this@NewsAdapter.lifecycleOwner
                AdvertViewHolder(this)
            }
        else {
            // THEME_TWO and THEME_THREE have their own layouts; any other theme value falls back
            // to the theme one layout.
            return when (theme) {
                Startup.LayoutType.THEME_TWO -> DataBindingUtil.inflate<NewsItemViewThemeTwoBinding>(
                    layoutInflater,
                    LayoutIds.news_item_view_theme_two,
                    parent,
                    false
                ).run {
                    this.lifecycleOwner = this@NewsAdapter.lifecycleOwner
                    ThemeTwoViewHolder(this)
                }


                Startup.LayoutType.THEME_THREE -> DataBindingUtil.inflate<NewsItemViewThemeThreeBinding>(
                    layoutInflater,
                    LayoutIds.news_item_view_theme_three,
                    parent,
                    false
                ).run {
                    this.lifecycleOwner = this@NewsAdapter.lifecycleOwner
                    ThemeThreeViewHolder(this)
                }
                else -> DataBindingUtil.inflate<NewsItemViewThemeOneBinding>(
                    layoutInflater,
                    LayoutIds.news_item_view_theme_one,
                    parent,
                    false
                ).run {
                    this.lifecycleOwner = this@NewsAdapter.lifecycleOwner
                    ThemeOneViewHolder(this)
                }
            }
        }
    }

    /** A method to create the view model for the corresponding item/row in a recycler view
     * and bind the item to it
     * @param item: The item that gets bound to a row in the recycler view **/

    private fun getViewModel(item: NewsItem, position: Int): NewsListItemVM {
        // The !! throws a NullPointerException if ViewModelHelper returns no view model, so
        // binding fails instead of showing an unbound row.
        return ViewModelHelper.getViewModel(this, NewsListItemVM::class)?.apply {
            this.host = this@NewsAdapter
            this.bind(this@NewsAdapter.theme, item, this@NewsAdapter.advert, position)
        }!!
    }

    /** A method that replaces the items of the recyclerview with a new list and dispatches the differences
     * @param newList: The list of items to be shown in the recycler view **/


    fun submitNews(newList: List<NewsItem>) {
        var list = newList
        // The incoming list gets the same advert placement as the initial one, so the old and new
        // lists are compared on equal terms.
        advert?.let { advert ->
            if (advert.type == Startup.AdvertType.MPU) {
                list = insertAdverts(list, advert)
            }
        }
        // NewsDiffCallback takes the new list first and the old list second.
        val diffCallback = NewsDiffCallback(list, newsItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list already includes the advert when the difference is calculated
        this.newsItems = list
        // Dispatching after the swap lets RecyclerView read the item count and bind rows against
        // the new list.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun openNewsItem(item: NewsItem) {
        listener?.onNewsItemClick(item)
    }

    /**
     * A placeholder item with an empty article, feature and feed, used only as the marker that
     * getItemViewType checks.
     */
    class AdvertItem : NewsItem(NewsArticle(), Startup.Station.Feature(), Startup.Station.Feed())

    interface NewsItemListener {
        fun onNewsItemClick(item: NewsItem)
    }

    class ThemeOneViewHolder (private val binding: NewsItemViewThemeOneBinding) :
        NewsViewHolder(binding.root) {
        /**
         * Cancels any Glide load into the image view so a recycled row does not show a stale
         * image. This is skipped when the context is destroyed, since Glide cannot be started for
         * a destroyed activity.
         */
        override fun onClear() {
            super.onClear()
            binding.root.context.let { context ->
                if (!ContextUtils.isDestroyed(context)) {
                    // clear glide
                    Glide.with(context).clear(
                        binding.imageView
                    )
                }
            }
        }

        override fun setViewModel(vm: NewsListItemVM) {
            super.setViewModel(vm)
            binding.itemVm = vm
        }
    }

    class ThemeTwoViewHolder (private val binding: NewsItemViewThemeTwoBinding) :
        NewsViewHolder(binding.root) {
        /**
         * Same Glide clearing as the theme one holder, applied to this layout's image view.
         */
        override fun onClear() {
            super.onClear()
            binding.root.context.let { context ->
                if (!ContextUtils.isDestroyed(context)) {
                    // clear glide
                    Glide.with(context).clear(
                        binding.image
                    )
                }
            }
        }

        override fun setViewModel(vm: NewsListItemVM) {
            super.setViewModel(vm)
            binding.viewModel = vm
        }
    }

    class ThemeThreeViewHolder (private val binding: NewsItemViewThemeThreeBinding) :
        NewsViewHolder(binding.root) {
        override fun onClear() {
            super.onClear()
            binding.root.context.let { context ->
                if (!ContextUtils.isDestroyed(context)) {
                    // clear glide
                    Glide.with(context).clear(
                        binding.imageView
                    )
                }
            }
        }


        override fun setViewModel(vm: NewsListItemVM) {
            super.setViewModel(vm)
            binding.viewModel = vm
        }
    }

    /**
     * Advert rows load no image here, so clearing only runs the base cleanup.
     */
    class AdvertViewHolder (private val binding: NewsItemViewAdvertBinding) :
        NewsViewHolder(binding.root) {
        override fun onClear() {
            super.onClear()
        }
        override fun setViewModel(vm: NewsListItemVM) {
            super.setViewModel(vm)
            binding.viewModel = vm
        }
    }

    /**
     * A common base so the adapter can bind any of the four row types through setViewModel.
     */
    abstract class NewsViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<NewsListItemVM>(view)

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_ADVERT = 1
        private const val VIEW_TYPE_DEFAULT = 2
    }
}
