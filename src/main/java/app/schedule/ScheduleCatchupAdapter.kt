/*
 * Shows a list of catch-up episodes for one station feature. Each row gets a freshly created item
 * view model, which receives its episode, the whole list and the feature. Rows are inflated as
 * data-binding layouts tied to the adapter's lifecycle owner, and a recycled row cancels its image
 * load. onBindViewModel drops the adapter's context, lifecycle owner and callback references.
 */
package app.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.core.internal.ViewModelHelper.createViewModel
import app.databinding.ScheduleCatchupListItemBinding as ScheduleCatchupItemRowBinding
import app.generated.R
import app.livedata.HostedViewModel
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.ContextUtils
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleCatchupListItemVM

class ScheduleCatchupAdapter(
        private var context: Context?,
        private var lifecycleOwner: LifecycleOwner?,
        private var episodes: List<Episode>,
        private var callback: Callback?,
        private val feature: Startup.Station.Feature
) : BaseRecyclerView.BaseAdapter<ScheduleCatchupAdapter.ScheduleCatchupViewHolder>(), HostedViewModel.ViewModelHost<ScheduleCatchupListItemVM> {

    interface Callback

    //region ViewHolders
    abstract class ScheduleCatchupViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<ScheduleCatchupListItemVM>(view)

    /**
     * Wraps the generated row binding so that a view model can be pushed into it on each bind.
     */
    class BindingViewHolder(private val binding: ScheduleCatchupItemRowBinding) : ScheduleCatchupViewHolder(
            binding.root
    ) {

        override fun setViewModel(vm: ScheduleCatchupListItemVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }

        override fun onViewRecycled() {
            super.onViewRecycled()

            // Skip clearing the image when the hosting context has already been destroyed
            val context = binding.root.context
            // Clearing cancels any pending Glide request for the image view and releases its
            // resource, so a recycled row shows no stale image.
            if (!ContextUtils.isDestroyed(context)) Glide.with(context).clear(binding.imageView)
        }
    }
    //endregion

    //region BaseAdapter
    override fun onBindViewModel() {
        // After this, rows created by onCreateViewHolder get a null lifecycle owner.
        callback = null
        context = null
        lifecycleOwner = null
    }
    //endregion

    //region RecyclerView.Adapter
    override fun onBindViewHolder(holder: ScheduleCatchupViewHolder, position: Int) {
        val episode = episodes[position]

        // A new view model is created on every bind; for example, scrolling back to position 3
        // builds another one for episodes[3].
        val viewModel = createViewModel(this, ScheduleCatchupListItemVM::class)
        viewModel.apply {
            host = this@ScheduleCatchupAdapter
            bind(episode, episodes, feature)
            holder.setViewModel(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleCatchupViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.schedule_catchup_item_row, parent, false) as ScheduleCatchupItemRowBinding
        // Lets LiveData expressions in the row layout observe with the adapter's lifecycle owner.
        binding.setLifecycleOwner(lifecycleOwner)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return episodes.size
    }
    //endregion
}
