/*
 * Shows a list of channel feeds in a RecyclerView, drawing every row with one of three data-bound
 * layouts picked by the theme given at construction. onCreateViewHolder inflates the layout for
 * that theme and hands its binding to a matching holder. onBindViewHolder then gives the holder an
 * item view model bound to the shared feature and the feed at that position. A row tap comes back
 * through the view model's Callback as showFeed and is passed on to the ChannelClickListener. The
 * context, lifecycle owner and callback are mutable state that onBindViewModel clears.
 */
package app.channels.list

import aim.ui.ext.BaseRecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.core.internal.get
import app.generated.R.layout as LayoutIds
import app.ui.windows.isDestroyed2
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.databinding.ODChannelListItemBinding as OdChannelItemThemeOneBinding
import app.databinding.ODChannelListItemBinding2 as OdChannelItemThemeThreeBinding
import app.databinding.ODChannelListItemBinding3 as OdChannelItemThemeTwoBinding
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelListItemViewVM

class ChannelListAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private val strings: Languages.Language.Strings,
    private val style: Styles.Style,
    private var channels: List<Startup.Station.Feed>,
    private val feature: Startup.Station.Feature,
    private var callback: ChannelClickListener?
) : BaseRecyclerView.BaseAdapter<ChannelListAdapter.ChannelViewHolder>(), ODChannelListItemViewVM.Callback {

    /**
     * Receives the feed of a tapped row; it is reached only while the adapter's callback is
     * non-null.
     */
    interface ChannelClickListener {

        fun onChannelClick(channel: Startup.Station.Feed)

    }

    /**
     * Common base for the three theme holders, so onCreateViewHolder can return one type whatever
     * layout it inflated.
     */
    abstract class ChannelViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<ODChannelListItemViewVM>(view)

    class ThemeOneViewHolder(private val binding: OdChannelItemThemeOneBinding) : ChannelViewHolder(binding.root) {

        override fun setViewModel(vm: ODChannelListItemViewVM) {
            super.setViewModel(vm)
            // Pushes the view model into the generated binding so the layout's expressions read
            // from it.
            binding.setViewModel(vm)
        }

        // Clears the logo image unless the context is already destroyed.
        override fun onRecycled() {
            super.onRecycled()
            // Uses the row view's own context, not the adapter's context field, so this still
            // works after onBindViewModel has set that field to null.
            val c = binding.root.context
            // Glide.with throws for a destroyed activity, so the clear is skipped once the host is
            // gone.
            if (!c.isDestroyed2())
                Glide.with(c).clear(binding.logoImage)
        }

    }

    /**
     * Same pattern as ThemeOneViewHolder, but its binding is set through bindViewModel and the
     * image cleared is channelLogo.
     */
    class ThemeTwoViewHolder(private val binding: OdChannelItemThemeTwoBinding) : ChannelViewHolder(binding.root) {

        override fun setViewModel(vm: ODChannelListItemViewVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }

        override fun onRecycled() {
            super.onRecycled()
            val c = binding.root.context
            if (!c.isDestroyed2())
                Glide.with(c).clear(binding.channelLogo)
        }

    }

    /**
     * Same pattern again, with bindViewModel and logoView as the image that is cleared.
     */
    class ThemeThreeViewHolder(private val binding: OdChannelItemThemeThreeBinding) : ChannelViewHolder(binding.root) {

        override fun setViewModel(vm: ODChannelListItemViewVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }

        override fun onRecycled() {
            super.onRecycled()
            val c = binding.root.context
            if (!c.isDestroyed2())
                Glide.with(c).clear(binding.logoView)
        }

    }

    // Drops the references to the callback, the context and the lifecycle owner.
    override fun onBindViewModel() {
        // After this, showFeed does nothing, and holders inflated later get a null lifecycle owner
        // in their binding.
        callback = null
        context = null
        lifecycleOwner = null
    }

    /**
     * An empty channel list yields no rows.
     */
    override fun getItemCount(): Int = channels.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // RecyclerView only passes positions below getItemCount, so the index stays within
        // channels.
        channels[position].also {
            // Each bind asks get for an ODChannelListItemViewVM; setHost makes this adapter the
            // view model's Callback, so taps on this row arrive in showFeed.
            holder.setViewModel(get(ODChannelListItemViewVM::class).apply {
                setHost(this@ChannelListAdapter)
                // Every row shares the same feature; only the feed differs.
                bind(feature, it)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is not consulted, so all rows of one adapter use the same layout. For example,
        // THEME_TWO always inflates od_channel_item_theme_two into a ThemeTwoViewHolder, and any
        // theme other than THEME_TWO or THEME_THREE falls back to theme one.
        return when (theme) {
            // attachToParent is false because RecyclerView adds the row view itself.
            Startup.LayoutType.THEME_THREE -> DataBindingUtil.inflate<OdChannelItemThemeThreeBinding>(
                inflater,
                LayoutIds.od_channel_item_theme_three, parent, false
            ).apply {
                // The binding takes the adapter's lifecycle owner so observable data in the layout
                // follows that owner; this is null once onBindViewModel has run.
                this.lifecycleOwner = this@ChannelListAdapter.lifecycleOwner
            }.run { ThemeThreeViewHolder(this) }
            Startup.LayoutType.THEME_TWO -> DataBindingUtil.inflate<OdChannelItemThemeTwoBinding>(
                inflater,
                LayoutIds.od_channel_item_theme_two, parent, false
            ).apply {
                this.lifecycleOwner = this@ChannelListAdapter.lifecycleOwner
            }.run { ThemeTwoViewHolder(this) }
            else -> DataBindingUtil.inflate<OdChannelItemThemeOneBinding>(
                inflater,
                LayoutIds.od_channel_item_theme_one, parent, false
            ).apply {
                this.lifecycleOwner = this@ChannelListAdapter.lifecycleOwner
            }.run { ThemeOneViewHolder(this) }
        }
    }

    /**
     * Called by a row's view model; the ?. call makes it a no-op once callback has been cleared.
     */
    override fun showFeed(channel: Startup.Station.Feed) {
        callback?.onChannelClick(channel)
    }

}
