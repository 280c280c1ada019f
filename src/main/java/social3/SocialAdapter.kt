/*
 * Shows social items as rows, binding each one to a SocialListItemVM whose host is this adapter.
 * The view model calls openItem or performAction, and the adapter turns those calls into
 * SocialActionListener calls. updateItems replaces the list and sends DiffUtil changes so that
 * only the affected rows update. onBindViewModel clears the context, lifecycle owner and listener,
 * after which every listener call is skipped.
 */
package social3

import app.binding.adapters.ActionType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import banner.BannerAction
import banner.BannerInfo
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.social.SocialItem
import app.databinding.SocialListItemBinding as SocialItemRowBinding
import com.renvolia.templateapp.viewmodel.adapter.social.SocialListItemVM
import app.core.internal.ViewModelHelper
import app.generated.ActionIcon
import app.generated.R.layout as LayoutIds
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.ContextUtils

class SocialAdapter(
    private var context: Context?,
    private var strings: Languages.Language.Strings,
    private var lifecycleOwner: LifecycleOwner?,
    private var socialItems: List<SocialItem>,
    private var listener: SocialActionListener?
) : BaseRecyclerView.BaseAdapter<SocialAdapter.BaseSocialViewHolder>(), SocialListItemVM.SocialListItemView {

    interface SocialActionListener {
        fun showShareSheet(
            bannerInfo: BannerInfo,
            actions: List<BannerAction>
        )

        fun onShareConfirmed(socialItem: SocialItem)

        fun onItemSelected(socialItem: SocialItem)
    }

    /**
     * Once this runs, listener calls from openItem, performAction and pending share actions do
     * nothing, and new bindings get a null lifecycle owner.
     */
    override fun onBindViewModel() {
        context = null
        lifecycleOwner = null
        listener = null
    }

    fun getListener(): SocialActionListener? = listener

    fun updateItems(newList: List<SocialItem>) {
        // SocialDiffCallback takes the new list first and the old list second, matching its
        // constructor. The diff runs against the current list before it is replaced.
        val diffCallback = SocialDiffCallback(newList, socialItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list is assigned before dispatching so that rebinds triggered by the notifications
        // read the new items.
        socialItems = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = socialItems.size

    override fun openItem(socialItem: SocialItem) {
        listener?.onItemSelected(socialItem)
    }

    /**
     * The action type is not inspected; every call builds a share sheet with a single SHARE
     * action. A null sender name or text becomes an empty string. The action's lambda calls
     * getListener when tapped, so a share confirmed after onBindViewModel is dropped.
     */
    override fun performAction(type: ActionType, socialItem: SocialItem) {
        listener?.showShareSheet(
            BannerInfo(
                socialItem.imageUrl,
                null,
                null,
                socialItem.fromName ?: "",
                socialItem.text ?: ""
            ),
            listOf(
                BannerAction(
                    ActionIcon.SHARE,
                    strings.options_menu_share ?: "",
                    ActionType.SHARE,
                    { getListener()?.onShareConfirmed(socialItem) }
                )
            )
        )
    }

    override fun onBindViewHolder(holder: BaseSocialViewHolder, position: Int) {
        val socialItem = socialItems[position]
        // The host is this adapter, so the view model's openItem and performAction calls come back
        // here.
        val socialVM = ViewModelHelper.getViewModel(this, SocialListItemVM::class).apply {
            host = this@SocialAdapter
            bind(socialItem)
        }
        holder.setViewModel(socialVM)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSocialViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SocialItemRowBinding>(
            inflater, LayoutIds.social_item_row, parent, false
        )
        // The lifecycle owner lets LiveData in the row layout update the view.
        binding.lifecycleOwner = lifecycleOwner
        return SocialViewHolder(binding)
    }

    // MARK: - View Holders

    abstract class BaseSocialViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<SocialListItemVM>(view)

    class SocialViewHolder(
        private val binding: SocialItemRowBinding
    ) : BaseSocialViewHolder(binding.root) {
        /**
         * Cancels the Glide load on the icon view when the row is recycled, unless ContextUtils
         * reports the context destroyed.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) Glide.with(context).clear(binding.iconView)
        }

        override fun setViewModel(vm: SocialListItemVM) {
            super.setViewModel(vm)
            binding.viewModel = vm
        }
    }
}
