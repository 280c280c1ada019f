/*
 * Lists a feature's web links in a RecyclerView, inflating one of three data-bound row layouts
 * picked by theme, with no cap on the number of rows. Each row gets a view model bound to the
 * feature and its link, with this adapter as host. onLinkSelected, reached through the item
 * listener interface, forwards the link to the click listener. Holders clear their Glide image
 * when recycled.
 */
package app.weblinks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.core.internal.ViewModelHelper
import app.databinding.WebDetailListItemBinding as WebItemThemeOneBinding
import app.databinding.WebDetailListItemBinding3 as WebItemThemeThreeBinding
import app.databinding.WebDetailListItemBinding4 as WebItemThemeTwoBinding
import app.generated.R.layout as LayoutIds
import app.ui.windows.ContextUtils
import aim.ui.ext.BaseRecyclerView.BaseAdapter
import aim.ui.ext.BaseRecyclerView.BaseViewHolder
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages.Language
import com.renvolia.templateapp.core.startup.Startup.LayoutType
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Link
import com.renvolia.templateapp.core.styles.Styles.Style
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM.WebDetailListItemListener

class WebLinkListAdapter(

    private var context: Context?,

    private var lifecycleOwner: LifecycleOwner?,

    private val theme: LayoutType,

    private val strings: Language.Strings,

    private val style: Style,

    private var webLinks: List<Link>,

    private val feature: Feature,

    private var callback: WebLinkClickListener?

) : BaseAdapter<WebLinkListAdapter.ItemViewHolder>(),
    WebDetailListItemListener {

    /**
     * Receives only the selected link; the feature is not passed on.
     */
    interface WebLinkClickListener{
        fun onWebLinkClicked(webLink: Link)
    }

    override fun onLinkSelected(webLink: Link) {
        callback?.onWebLinkClicked(webLink)
    }

    /**
     * Drops the listener, context and lifecycle owner; later selections are ignored, and holders
     * inflated afterwards get a null lifecycle owner.
     */
    override fun onBindViewModel() {
        callback = null
        context = null
        lifecycleOwner = null
    }

    /**
     * Fetches a view model on each bind via ViewModelHelper, sets this adapter as host, binds the
     * feature and link, then passes it to the holder.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val webLink = webLinks[position]
        val viewModel = ViewModelHelper.get(this, WebDetailListItemViewVM::class)
        viewModel.setHost(this)
        viewModel.bind(feature, webLink)
        holder.setViewModel(viewModel)
    }

    /**
     * viewType is ignored and the theme alone picks the layout, with any theme besides THEME_THREE
     * and THEME_TWO falling back to theme one. Each cast to an aliased binding class must match
     * the inflated layout, and the lifecycle owner lets the binding's live data update the views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (theme) {

            LayoutType.THEME_THREE -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                    LayoutIds.web_item_theme_three, parent, false)
                (binding as WebItemThemeThreeBinding).lifecycleOwner = lifecycleOwner
                ThemeThreeViewHolder(binding)
            }

            LayoutType.THEME_TWO -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                    LayoutIds.web_item_theme_two, parent, false)
                (binding as WebItemThemeTwoBinding).lifecycleOwner = lifecycleOwner
                ThemeTwoViewHolder(binding)
            }

            else -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
                    LayoutIds.web_item_theme_one, parent, false)
                (binding as WebItemThemeOneBinding).lifecycleOwner = lifecycleOwner
                ThemeOneViewHolder(binding)
            }

        }
    }

    /**
     * Every link is shown; unlike the channel adapter, there is no maxSize cap.
     */
    override fun getItemCount(): Int = webLinks.size

    /**
     * A shared base so onBindViewHolder can pass the view model to any theme's holder.
     */
    abstract class ItemViewHolder(view: View) : BaseViewHolder<WebDetailListItemViewVM>(view)

    class ThemeThreeViewHolder(private val binding: WebItemThemeThreeBinding) : ItemViewHolder(binding.root) {

        /**
         * Calls the base first, then the binding's view-model setter, whose name differs per
         * layout.
         */
        override fun setViewModel(viewModel: WebDetailListItemViewVM) {
            super.setViewModel(viewModel)

            binding.setViewModel(viewModel)

        }

        /**
         * Cancels a pending image load so a reused row shows no stale picture; it is skipped for a
         * destroyed context, where Glide.with would throw.
         */
        override fun onRecycled() {
            super.onRecycled()

            val context = binding.root.context
            if (ContextUtils.isDestroyed2(context).not()) Glide.with(context).clear( binding.iconView)
        }

    }

    /**
     * Same flow as ThemeThreeViewHolder, with the theme-two binding and its artwork view.
     */
    class ThemeTwoViewHolder(private val binding: WebItemThemeTwoBinding) : ItemViewHolder(binding.root) {

        override fun setViewModel(viewModel: WebDetailListItemViewVM) {
            super.setViewModel(viewModel)

            binding.setVm(viewModel)

        }

        override fun onRecycled() {
            super.onRecycled()

            val context = binding.root.context
            if (ContextUtils.isDestroyed2(context).not()) Glide.with(context).clear( binding.artwork)
        }

    }

    /**
     * Same flow again, for the theme-one binding and its image1 view.
     */
    class ThemeOneViewHolder(private val binding: WebItemThemeOneBinding) : ItemViewHolder(binding.root) {

        override fun setViewModel(viewModel: WebDetailListItemViewVM) {
            super.setViewModel(viewModel)

            binding.setVm(viewModel)

        }

        override fun onRecycled() {
            super.onRecycled()

            val context = binding.root.context
            if (ContextUtils.isDestroyed2(context).not()) Glide.with(context).clear( binding.image1)
        }

    }

}
