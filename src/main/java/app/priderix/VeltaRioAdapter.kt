/*
 * Shows up to maxSize channel feeds in a RecyclerView, inflating one of three data-bound row
 * layouts picked by theme. Each row gets a view model bound to the feature and its feed, with this
 * adapter as host. openFeed, reached through the item listener interface, passes the feed and
 * feature on to the click listener. submitList diffs under the same cap before swapping lists, and
 * holders clear their Glide logo when recycled.
 */
package app.priderix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.core.internal.ViewModelHelper
import app.databinding.VeltaRioChannelItemBinding as HomeVeltaRioOdChannelItemViewThemeOneBinding
import app.databinding.VeltaRioODChannelItemBinding as HomeVeltaRioOdChannelItemViewThemeThreeBinding
import app.databinding.VeltaRioOdChannelItemBinding as HomeVeltaRioOdChannelItemViewThemeTwoBinding
import app.generated.R.layout as LayoutIds
import app.recycler2.BaseRecyclerAdapter
import app.ui.windows.ContextUtils
import aim.ui.ext.BaseRecyclerView.BaseViewHolder
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages.Language
import com.renvolia.templateapp.core.startup.Startup.LayoutType
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Feed
import com.renvolia.templateapp.core.styles.Styles.Style
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel.VeltaRioODChannelItemViewVM.OdChannelItemListener

/**
 * maxSize caps both the rows shown and the entries diffed; it defaults to 5.
 */
class VeltaRioAdapter(

    private var context: Context?,

    private var lifecycleOwner: LifecycleOwner?,

    private val theme: LayoutType,

    private val strings: Language.Strings,

    private val style: Style,

    private var channels: List<Feed>,

    private val feature: Feature,

    private var callback: ChannelClickListener?,

    private val maxSize: Int = 5

) : BaseRecyclerAdapter<VeltaRioAdapter.ItemViewHolder>(),
    OdChannelItemListener {

    /**
     * Receives a tapped feed together with the feature this adapter was built with.
     */
    interface ChannelClickListener  {
        fun onChannelSelected(channel: Feed, feature: Feature)
    }

    override fun openFeed(channel: Feed) {
        callback?.onChannelSelected(channel, feature)
    }

    /**
     * Drops the listener, context and lifecycle owner; afterwards openFeed does nothing, and
     * holders inflated later get a null lifecycle owner.
     */
    override fun onBindViewModel() {
        callback =  null
        context = null
        lifecycleOwner = null
    }

    /**
     * Fetches a view model on each bind via ViewModelHelper, makes this adapter its host, binds
     * the feature and feed, then gives it to the holder; position stays below maxSize because
     * getItemCount is capped.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val channel = channels[position]
        val vm = ViewModelHelper.get(this, VeltaRioODChannelItemViewVM::class)
        vm.host = this
        vm.bind(feature, channel)
        holder.setViewModel(vm)
    }

    /**
     * viewType is ignored: the theme alone picks the layout, and any theme other than THEME_THREE
     * or THEME_TWO falls back to theme one. Each binding is cast to the class aliased for its
     * layout, so the two must match or the cast throws; the lifecycle owner lets the binding's
     * live data update the views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (theme) {

            LayoutType.THEME_THREE -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                    LayoutIds.home_content_belt_od_channel_item_view_theme_three, parent, false)
                (binding as HomeVeltaRioOdChannelItemViewThemeThreeBinding).lifecycleOwner = lifecycleOwner
                ThemeThreeViewHolder(binding)
            }

            LayoutType.THEME_TWO -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                    LayoutIds.home_content_belt_od_channel_item_view_theme_two, parent, false)
                (binding as HomeVeltaRioOdChannelItemViewThemeTwoBinding).lifecycleOwner = lifecycleOwner
                ThemeTwoViewHolder(binding)
            }

            else -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                    LayoutIds.home_content_belt_od_channel_item_view_theme_one, parent, false)
                (binding as HomeVeltaRioOdChannelItemViewThemeOneBinding).lifecycleOwner = lifecycleOwner
                ThemeOneViewHolder(binding)
            }

        }
    }

    fun submitList(newChannels: List<Feed>){
        // The diff is taken against the old list before the field is replaced and dispatched
        // after, so RecyclerView sees the new count. With maxSize 5, going from 3 feeds to 7 whose
        // first three ids match dispatches two insertions, at positions 3 and 4.
        val diffResult = DiffUtil.calculateDiff(ChannelDiffCallback(newChannels, channels, maxSize))
        channels = newChannels

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Uses the same cap as ChannelDiffCallback, so the changes that submitList dispatches agree
     * with this count.
     */
    override fun getItemCount() : Int = if (channels.size < maxSize) channels.size else maxSize

    /**
     * A common base so onBindViewHolder can hand the view model to any theme's holder.
     */
    abstract class ItemViewHolder(view: View) : BaseViewHolder<VeltaRioODChannelItemViewVM>(view)

    class ThemeOneViewHolder(private val binding: HomeVeltaRioOdChannelItemViewThemeOneBinding) : ItemViewHolder(binding.root) {

        /**
         * Calls the base first, then the binding's own view-model setter, whose name differs per
         * theme.
         */
        override fun setViewModel(viewModel: VeltaRioODChannelItemViewVM) {
            super.setViewModel(viewModel)
            binding.setViewModel(viewModel)
        }

        /**
         * Clearing cancels any pending logo load so a reused row does not show an old image; it is
         * skipped for a destroyed context, on which Glide.with would throw.
         */
        override fun onRecycled() {
            super.onRecycled()

            val context = binding.root.context
            if (ContextUtils.isDestroyed2(context).not()) Glide.with(context).clear(binding.logoView)
        }

    }

    /**
     * Same flow as ThemeOneViewHolder, with the theme-two binding and its logo view;
     * ThemeThreeViewHolder below repeats it with logoView.
     */
    class ThemeTwoViewHolder(private val binding: HomeVeltaRioOdChannelItemViewThemeTwoBinding) : ItemViewHolder(binding.root) {

        override fun setViewModel(viewModel: VeltaRioODChannelItemViewVM) {
            super.setViewModel(viewModel)

            binding.setChannelItemVM(viewModel)

        }

        override fun onRecycled() {
            super.onRecycled()

            val context = binding.root.context
            if (ContextUtils.isDestroyed2(context).not()) Glide.with(context).clear(binding.logo)
        }
    }

    class ThemeThreeViewHolder(private val binding: HomeVeltaRioOdChannelItemViewThemeThreeBinding) : ItemViewHolder(binding.root) {

        override fun setViewModel(viewModel: VeltaRioODChannelItemViewVM) {
            super.setViewModel(viewModel)

            binding.bindViewModel(viewModel)

        }

        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (ContextUtils.isDestroyed2(context).not()) Glide.with(context).clear( binding.logoView)
        }
    }
}
