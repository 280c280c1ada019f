/*
 * Shows at most five social items in a RecyclerView belt, each row data-bound to a
 * VeltaRioSocialItemVM. onCreateViewHolder inflates the row and gives it the current lifecycle
 * owner. onBindViewHolder creates a view model for every bind, registers this adapter as its host
 * and binds the item. Clicks therefore come back through openSocialItem and go to the listener
 * together with the feature. submitList diffs with the same five-item cap, so the dispatched
 * changes agree with getItemCount.
 */
package app.social.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import aim.ui.ext.BaseRecyclerView
import app.core.internal.ViewModelHelper
import app.databinding.VeltaRioSocialItemBinding
import app.generated.R.layout as LayoutIds
import app.recycler2.BaseRecyclerAdapter
import app.ui.windows.ContextUtils
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social.VeltaRioSocialItemVM

class SocialBeltAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var items: List<SocialItem>,
    private val feature: Startup.Station.Feature,
    private var listener: OnSocialItemClickListener?
) : BaseRecyclerAdapter<SocialBeltAdapter.SocialViewHolder>(), VeltaRioSocialItemVM.SocialItemListener {

    /**
     * Drops the context, lifecycle owner and listener. After this, newly created rows get a null
     * lifecycle owner and clicks reach no listener.
     */
    override fun onBindViewModel() {
        this.context = null
        this.lifecycleOwner = null
        this.listener = null
    }

    override fun onBindViewHolder(holder: SocialViewHolder, position: Int) {
        // Create view model
        val vm = ViewModelHelper.createViewModel(this, VeltaRioSocialItemVM::class)
        // Set listener
        vm.setHost(this)
        // Bind social to view model
        vm.bind(items[position])
        // Set view model in view holder
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.social_belt_item,
            parent,
            false
        ) as VeltaRioSocialItemBinding
        binding.lifecycleOwner = lifecycleOwner
        return BoundSocialViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Caps the count at five: seven items show five, and three items show three.
        return if (items.size < 5) items.size else 5
    }

    fun submitList(newList: List<SocialItem>) {
        // The callback takes the new list first and the old list second, matching
        // SocialItemDiffCallback's constructor. The cap of 5 must equal the one in getItemCount.
        val result = DiffUtil.calculateDiff(SocialItemDiffCallback(newList, items, 5))
        // items is replaced before dispatching, so rebinds triggered by the updates read the new
        // list.
        items = newList
        result.dispatchUpdatesTo(this)
    }

    // SocialItemListener
    override fun openSocialItem(socialItem: SocialItem) {
        // Send click event to host
        listener?.onSocialItemClick(socialItem, feature)
    }

    abstract class SocialViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<VeltaRioSocialItemVM>(view)

    internal class BoundSocialViewHolder(private val binding: VeltaRioSocialItemBinding) :
        SocialViewHolder(binding.root) {

        override fun setViewModel(vm: VeltaRioSocialItemVM) {
            super.setViewModel(vm)
            // Set view model
            binding.itemVm = vm
        }

        override fun onRecycled() {
            super.onRecycled()
            // Clear image view
            val ctx = binding.root.context
            // Is the host window still alive?
            if (!ContextUtils.isDestroyed2(ctx)) Glide.with(ctx).clear(binding.iconImage)
        }
    }

    interface OnSocialItemClickListener {

        fun onSocialItemClick(item: SocialItem?, feature: Startup.Station.Feature)
    }
}
