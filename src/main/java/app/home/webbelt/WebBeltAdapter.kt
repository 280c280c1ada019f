/*
 * Renders at most five of a station's links in a RecyclerView, picking one of three item layouts
 * from the LayoutType theme. Each bound row gets a WebItemVM from getViewModel, with this adapter
 * as its host, bound to the theme, that row's link and the feature. The item's onLinkClicked
 * callback is forwarded to the LinkClickListener together with the feature. Each holder clears its
 * Glide image request on recycle, unless the context is destroyed.
 */
package app.home.webbelt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.core.internal.ViewModelHelper.getViewModel
import app.databinding.WebItemBinding as HomeVeltaRioWebItemViewThemeOneBinding
import app.databinding.WebItemBinding3 as HomeVeltaRioWebItemViewThemeThreeBinding
import app.databinding.WebItemBinding5 as HomeVeltaRioWebItemViewThemeTwoBinding
import app.generated.R.layout as LayoutIds
import app.recycler2.BaseRecyclerAdapter
import app.ui.windows.isDestroyed2
import aim.ui.ext.BaseRecyclerView
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web.WebItemVM

class WebBeltAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var links: List<Startup.Station.Link>,
    private val feature: Startup.Station.Feature,
    private var listener: LinkClickListener?
) : BaseRecyclerAdapter<WebBeltAdapter.WebBeltViewHolder>(), WebItemVM.WebListener {


    /**
     * Drops the stored context and lifecycle owner. Any holder created after this gets a null
     * lifecycle owner.
     */
    override fun onBindViewModel() {
        this.context = null
        this.lifecycleOwner = null
    }

    override fun onBindViewHolder(holder: WebBeltViewHolder, position: Int) {
        val link = links[position]
        // Every bind fetches a view-model and binds it to this position's link. setViewModel then
        // hands it to the holder's layout.
        val vm = getViewModel(this, WebItemVM::class)
        vm.setHost(this)
        vm.bind(theme, link, feature)
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebBeltViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is ignored, so all rows share one layout. THEME_THREE and THEME_TWO have their
        // own layouts, and any other LayoutType falls back to theme one.
        return when (theme) {
            Startup.LayoutType.THEME_THREE -> {
                // attachToRoot is false because the RecyclerView attaches item views itself.
                val binding = DataBindingUtil.inflate<HomeVeltaRioWebItemViewThemeThreeBinding>(
                    inflater,
                    LayoutIds.home_content_belt_web_item_view_theme_three,
                    parent,
                    false
                )
                // This is the owner captured at construction, and it is null once onBindViewModel
                // has run.
                binding.lifecycleOwner = lifecycleOwner
                ThemeThreeViewHolder(binding)
            }
            Startup.LayoutType.THEME_TWO -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioWebItemViewThemeTwoBinding>(
                    inflater,
                    LayoutIds.home_content_belt_web_item_view_theme_two,
                    parent,
                    false
                )
                binding.lifecycleOwner = lifecycleOwner
                ThemeTwoViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<HomeVeltaRioWebItemViewThemeOneBinding>(
                    inflater,
                    LayoutIds.home_content_belt_web_item_view_theme_one,
                    parent,
                    false
                )
                binding.lifecycleOwner = lifecycleOwner
                ThemeOneViewHolder(binding)
            }
        }
    }

    override fun onLinkClicked(link: Startup.Station.Link) {
        // With a null listener the click is dropped.
        listener?.onLinkSelected(link, feature)
    }

    override fun getItemCount(): Int {
        // Caps the count at five. With 8 links this returns 5, and with 3 links it returns 3, so
        // links[position] in onBindViewHolder stays in range.
        return if (links.size < 5) links.size else 5
    }

    abstract class WebBeltViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<WebItemVM>(view)

    class ThemeThreeViewHolder(private val binding: HomeVeltaRioWebItemViewThemeThreeBinding) :
        WebBeltViewHolder(binding.root) {
        override fun setViewModel(vm: WebItemVM) {
            super.setViewModel(vm)
            // Theme three's layout takes the view-model through setItemVm, while the other two
            // themes use setViewModel.
            binding.setItemVm(vm)
        }

        override fun onViewRecycled() {
            super.onViewRecycled()

            val context = binding.root.context

            // The clear is skipped when isDestroyed2 reports the context as destroyed, because
            // Glide.with rejects a destroyed activity.
            if (!context.isDestroyed2()) Glide.with(context).clear(binding.iconImage)
        }
    }

    class ThemeTwoViewHolder(private val binding: HomeVeltaRioWebItemViewThemeTwoBinding) :
        WebBeltViewHolder(binding.root) {
        override fun setViewModel(vm: WebItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }

        override fun onViewRecycled() {
            super.onViewRecycled()

            val context = binding.root.context

            // Same recycle rule as theme three, applied to this layout's imageView.
            if (!context.isDestroyed2()) Glide.with(context).clear(binding.imageView)
        }
    }

    class ThemeOneViewHolder(private val binding: HomeVeltaRioWebItemViewThemeOneBinding) :
        WebBeltViewHolder(binding.root) {
        override fun setViewModel(vm: WebItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }

        override fun onViewRecycled() {
            super.onViewRecycled()

            val context = binding.root.context

            // Same recycle rule, applied to theme one's icon view.
            if (!context.isDestroyed2()) Glide.with(context).clear(binding.icon)
        }
    }

    /**
     * Receives the selected link along with the feature this adapter was built with.
     */
    interface LinkClickListener {
        fun onLinkSelected(link: Startup.Station.Link, feature: Startup.Station.Feature)
    }
}
