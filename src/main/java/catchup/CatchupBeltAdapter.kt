/*
 * Shows at most five catchup episodes in a row, drawing every item with the layout of the
 * adapter's fixed theme. onCreateViewHolder picks one of three binding layouts from that theme.
 * onBindViewHolder gives each holder a VeltaRioCatchupItemVM bound to the episode and feature,
 * with this adapter as its host. Item taps come back through openEpisode and go on to the
 * EpisodeClickListener until onBindViewModel drops the held references.
 */
package catchup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import app.databinding.VeltaRioCatchupItemBinding as HomeVeltaRioCatchupItemViewThemeOneBinding
import app.databinding.VeltaRioCatchupItemBinding3 as HomeVeltaRioCatchupItemViewThemeThreeBinding
import app.databinding.VeltaRioCatchupItemBinding4 as HomeVeltaRioCatchupItemViewThemeTwoBinding
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.catchup.VeltaRioCatchupItemVM
import app.core.internal.ViewModelHelper
import app.generated.R.layout as LayoutIds
import app.recycler2.BaseRecyclerAdapter
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.ContextUtils

/**
 * Catchup Belt Adapter
 *
 * Displays up to 5 catchup items.
 * Handles theme variations and click events.
 *
 */
class CatchupBeltAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var catchupItems: List<Episode>,
    private val feature: Startup.Station.Feature,
    private var listener: EpisodeClickListener?
) : BaseRecyclerAdapter<CatchupBeltAdapter.BaseCatchupViewHolder>(), VeltaRioCatchupItemVM.CatchupItemListener {

    // MARK: - Interfaces

    interface EpisodeClickListener {
        /**
         * Receives the episode of a tapped item; it is reached only through openEpisode while the
         * listener is still held.
         */
        fun onEpisodeClicked(episode: Episode)
    }

    // MARK: - Release references

    override fun onBindViewModel() {
        // Releases the held references. After this, openEpisode forwards nothing, and holders
        // created later get a null lifecycle owner on their bindings.
        context = null
        lifecycleOwner = null
        listener = null
    }

    // MARK: - Bind ViewHolder

    override fun onBindViewHolder(holder: BaseCatchupViewHolder, position: Int) {
        // Positions are bounded by getItemCount, so only the first five episodes are read. For
        // example, with eight episodes positions 0 to 4 are bound, with three all three are bound,
        // and an empty list binds nothing.
        val item = catchupItems[position]
        // The host is this adapter, which implements CatchupItemListener, so the view model's open
        // requests reach openEpisode below.
        val catchupVM = ViewModelHelper.getViewModel(this, VeltaRioCatchupItemVM::class).apply {
            host = this@CatchupBeltAdapter
            bind(item, feature)
        }
        holder.setViewModel(catchupVM)
    }

    // MARK: - Create ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCatchupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout depends only on the theme given at construction, so viewType is ignored and
        // one adapter uses a single holder class. Any theme other than THEME_THREE or THEME_TWO
        // gets the theme-one layout.
        return when (theme) {
            Startup.LayoutType.THEME_THREE -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioCatchupItemViewThemeThreeBinding>(
                    inflater, LayoutIds.home_content_belt_catchup_item_view_theme_three, parent, false
                )
                // The lifecycle owner lets LiveData used in the layout's expressions update the
                // row; attachToRoot is false so the RecyclerView attaches the view itself.
                binding.lifecycleOwner = lifecycleOwner

                ThemeThreeViewHolder(binding)
            }

            Startup.LayoutType.THEME_TWO -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioCatchupItemViewThemeTwoBinding>(
                    inflater, LayoutIds.home_content_belt_catchup_item_view_theme_two, parent, false
                )
                binding.lifecycleOwner = lifecycleOwner

                ThemeTwoViewHolder(binding)

            }

            else -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioCatchupItemViewThemeOneBinding>(
                    inflater, LayoutIds.home_content_belt_catchup_item_view_theme_one, parent, false
                )
                binding.lifecycleOwner = lifecycleOwner

                ThemeOneViewHolder(binding)
            }
        }
    }

    // MARK: - Item Listener

    override fun openEpisode(item: Episode) {
        // The null-safe call drops taps that arrive after onBindViewModel has cleared the
        // listener.
        listener?.onEpisodeClicked(item)
    }

    // MARK: - Item Count

    override fun getItemCount(): Int {
        // Limit to 5 items
        return if (catchupItems.size < 5) catchupItems.size else 5
    }

    // MARK: - Catchup View Holder

    abstract class BaseCatchupViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<VeltaRioCatchupItemVM>(view)

    // MARK: - Catchup View Holder #1

    class ThemeOneViewHolder(private val binding: HomeVeltaRioCatchupItemViewThemeOneBinding) : BaseCatchupViewHolder(binding.root) {

        /**
         * Cancels any pending Glide load on the indicator image when the row is recycled. It is
         * skipped when ContextUtils reports the context destroyed, since Glide.with rejects a
         * destroyed activity.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) Glide.with(context).clear(binding.indicator)
        }

        /**
         * The base class is set first, then the layout's variable, so the bindings read the new
         * item.
         */
        override fun setViewModel(vm: VeltaRioCatchupItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }

    }

    // MARK: - Catchup View Holder #2

    class ThemeTwoViewHolder(private val binding: HomeVeltaRioCatchupItemViewThemeTwoBinding) : BaseCatchupViewHolder(binding.root) {

        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            // Theme two clears its thumbnailImage view instead of an indicator.
            if (!ContextUtils.isDestroyed2(context)) Glide.with(context).clear(binding.thumbnailImage)
        }

        override fun setViewModel(vm: VeltaRioCatchupItemVM) {
            super.setViewModel(vm)
            // This layout names its variable itemVm, so the generated setter differs from the
            // other two themes.
            binding.setItemVm(vm)
        }

    }

    // MARK: - Catchup View Holder #3

    class ThemeThreeViewHolder(private val binding: HomeVeltaRioCatchupItemViewThemeThreeBinding) : BaseCatchupViewHolder(binding.root) {

        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            // Theme three clears its thumbnail view.
            if (!ContextUtils.isDestroyed2(context)) Glide.with(context).clear(binding.thumbnail)
        }

        override fun setViewModel(vm: VeltaRioCatchupItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }

    }

}
