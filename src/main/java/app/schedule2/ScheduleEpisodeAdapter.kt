/*
 * Shows a fixed list of episodes, with one data-bound row each. Every bind gets a
 * ScheduleEpisodeListItemVM from ViewModelHelper, makes the adapter its host, and binds the row's
 * episode together with the adapter's feature. A row tap that reaches showEpisode is forwarded to
 * the click listener. Recycled holders release their Glide image, and onBindViewModel drops the
 * context, lifecycle owner and listener.
 */
package app.schedule2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeListItemVM
import app.databinding.ScheduleEpisodeListItemBinding as ScheduleEpisodeItemBinding
import aim.ui.ext.BaseRecyclerView
import templateapp.R
import app.ui.windows.isActivityDestroyed as isContextDestroyed
import app.core.internal.ViewModelHelper

class ScheduleEpisodeAdapter(
    private var context: Context?,
    private var strings: Languages.Language.Strings,
    private var lifecycleOwner: LifecycleOwner?,
    private var epsiodes: List<Episode>,
    private var listener: EpisodeClickListener?,
    private val feature: Startup.Station.Feature
) : BaseRecyclerView.BaseAdapter<ScheduleEpisodeAdapter.BaseEpisodeViewHolder>(),
    ScheduleEpisodeListItemVM.Callback {

    interface EpisodeClickListener {
        fun onEpisodeClicked(episode: Episode)
    }

    abstract class BaseEpisodeViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<ScheduleEpisodeListItemVM>(view)

    class BoundEpisodeViewHolder(private val binding: ScheduleEpisodeItemBinding) :
        BaseEpisodeViewHolder(binding.root) {

        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            // Glide must not be used with a context that is already gone
            if (!isContextDestroyed(context)) {
                // This cancels any pending load and frees the image, so a reused row does not show
                // the previous episode's picture.
                Glide.with(context).clear(binding.itemImage)
            }
        }

        override fun setViewModel(vm: ScheduleEpisodeListItemVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }
    }

    override fun showEpisode(item: Episode) {
        // With no listener, such as after onBindViewModel, the tap is dropped.
        listener?.onEpisodeClicked(item)
    }

    override fun onBindViewModel() {
        // After this, rows created later get no lifecycle owner and taps go nowhere, while the
        // episode list and feature are kept.
        context = null
        lifecycleOwner = null
        listener = null
    }

    override fun onBindViewHolder(holder: BaseEpisodeViewHolder, position: Int) {
        // position comes from getItemCount, so it stays within the list, which the adapter never
        // replaces.
        val episode = epsiodes[position]
        val vm = ViewModelHelper.getViewModel(this, ScheduleEpisodeListItemVM::class).apply {
            // This lets the item view model reach this adapter's Callback methods.
            host = this@ScheduleEpisodeAdapter
            bind(episode, feature)
        }
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEpisodeViewHolder {
        // The binding is inflated as a generic one and then cast, and the cast assumes this layout
        // generates ScheduleEpisodeItemBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.schedule_episode_item,
            parent,
            false
        ) as ScheduleEpisodeItemBinding
        // This is null once onBindViewModel has run.
        binding.lifecycleOwner = lifecycleOwner
        return BoundEpisodeViewHolder(binding)
    }

    override fun getItemCount(): Int = epsiodes.size
}
