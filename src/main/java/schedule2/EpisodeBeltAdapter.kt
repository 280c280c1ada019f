/*
 * Recycler adapter that shows up to five episodes of a station feature, inflating one of three
 * layouts chosen by the theme given at construction. Each bound row gets a
 * VeltaRioScheduleEpisodeVM bound to the theme, episode and feature, with this adapter as host, so
 * row clicks come back through openEpisode to the OnEpisodeClickListener. updateEpisodes swaps the
 * list through a DiffUtil pass capped at the same five items. release drops the context, lifecycle
 * owner and listener, after which clicks are ignored.
 */
package schedule2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.core.internal.ViewModelHelper.getViewModel
import app.databinding.VeltaRioScheduleEpisodeItemBinding
import app.databinding.VeltaRioScheduleEpisodeBinding2 as HomeVeltaRioScheduleItemViewThemeThreeBinding
import app.databinding.VeltaRioScheduleEpisodeBinding4 as HomeVeltaRioScheduleItemViewThemeTwoBinding
import app.generated.R.layout as LayoutIds
import app.recycler2.BaseRecyclerAdapter
import aim.ui.ext.BaseRecyclerView
import app.ui.windows.isDestroyed2
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.schedule.VeltaRioScheduleEpisodeVM

class EpisodeBeltAdapter(
    private var context: Context?,
    private var lifecycleOwner: LifecycleOwner?,
    private val theme: Startup.LayoutType,
    private var episodes: List<Episode>,
    private val feature: Startup.Station.Feature,
    private var listener: OnEpisodeClickListener?
) : BaseRecyclerAdapter<EpisodeBeltAdapter.BaseEpisodeViewHolder>(),
    VeltaRioScheduleEpisodeVM.ScheduleEpisodeListener {

    interface OnEpisodeClickListener {
        fun onEpisodeClicked(episode: Episode)
    }

    override fun release() {
        context = null
        lifecycleOwner = null
        listener = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // THEME_THREE and THEME_TWO get their own bindings and holders; any other layout type
        // falls back to the theme one layout.
        return when (theme) {
            Startup.LayoutType.THEME_THREE -> ThemeThreeViewHolder(
                DataBindingUtil.inflate<HomeVeltaRioScheduleItemViewThemeThreeBinding>(
                    inflater,
                    LayoutIds.home_content_belt_schedule_item_view_theme_three,
                    parent,
                    false
                ).apply {
                    // Read at inflation time, so rows inflated after release get a null lifecycle
                    // owner.
                    lifecycleOwner = this@EpisodeBeltAdapter.lifecycleOwner
                }
            )

            Startup.LayoutType.THEME_TWO -> ThemeTwoViewHolder(
                DataBindingUtil.inflate<HomeVeltaRioScheduleItemViewThemeTwoBinding>(
                    inflater,
                    LayoutIds.home_content_belt_schedule_item_view_theme_two,
                    parent,
                    false
                ).apply {
                    lifecycleOwner = this@EpisodeBeltAdapter.lifecycleOwner
                }
            )

            else -> ThemeOneViewHolder(
                DataBindingUtil.inflate<VeltaRioScheduleEpisodeItemBinding>(
                    inflater,
                    LayoutIds.home_content_belt_schedule_item_view_theme_one,
                    parent,
                    false
                ).apply {
                    lifecycleOwner = this@EpisodeBeltAdapter.lifecycleOwner
                }
            )
        }
    }

    override fun onBindViewHolder(holder: BaseEpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        // getViewModel runs on every bind with this adapter as owner; the view model is given its
        // host and data before the holder passes it to its binding.
        holder.setViewModel(
            getViewModel(
                this,
                VeltaRioScheduleEpisodeVM::class
            ).also {
                it.setHost(this)
                it.bind(theme, episode, feature)
            }
        )
    }

    // The belt shows at most five episodes.
    override fun getItemCount() = if (episodes.size < 5) {
        episodes.size
    } else {
        5
    }

    fun updateEpisodes(newList: List<Episode>) {
        // The diff is computed against the old list before the field is replaced, and updates are
        // dispatched only afterwards, so RecyclerView reads counts and items from the new data.
        // The callback takes the new list first. Example: old list of 7 and new list of 3 give
        // diff sizes 5 and 3.
        val diffResult = DiffUtil.calculateDiff(EpisodeDiffCallback(newList, episodes, 5))
        episodes = newList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Called by row view models through the host set in onBindViewHolder; does nothing once
     * release has cleared the listener.
     */
    override fun openEpisode(item: Episode) {
        listener?.onEpisodeClicked(item)
    }

    /**
     * Shared type so onCreateViewHolder can return any themed holder; each subclass pushes the
     * view model into its own binding and clears its own image view on recycle.
     */
    abstract class BaseEpisodeViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<VeltaRioScheduleEpisodeVM>(view)

    class ThemeOneViewHolder(
        private val binding: VeltaRioScheduleEpisodeItemBinding
    ) : BaseEpisodeViewHolder(binding.root) {
        override fun setViewModel(vm: VeltaRioScheduleEpisodeVM) {
            super.setViewModel(vm)
            binding.setVm(vm)
        }

        /**
         * Cancels any Glide load for this row's image so a late result doesn't land in the reused
         * row. It is skipped when isDestroyed2 is true, since Glide.with rejects a destroyed
         * activity.
         */
        override fun onRecycled() {
            super.onRecycled()
            binding.root.context.run {
                if (!isDestroyed2()) {
                    Glide.with(this)
                        .clear(binding.imageView)
                }
            }
        }
    }

    class ThemeThreeViewHolder(
        private val binding: HomeVeltaRioScheduleItemViewThemeThreeBinding
    ) : BaseEpisodeViewHolder(binding.root) {
        override fun setViewModel(vm: VeltaRioScheduleEpisodeVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }

        /**
         * Same as the theme one holder, clearing artwork instead.
         */
        override fun onRecycled() {
            super.onRecycled()
            binding.root.context.run {
                if (!isDestroyed2()) {
                    Glide.with(this)
                        .clear(binding.artwork)
                }
            }
        }
    }

    class ThemeTwoViewHolder(
        private val binding: HomeVeltaRioScheduleItemViewThemeTwoBinding
    ) : BaseEpisodeViewHolder(binding.root) {
        override fun setViewModel(vm: VeltaRioScheduleEpisodeVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }

        /**
         * Same again, clearing thumbnail.
         */
        override fun onRecycled() {
            super.onRecycled()
            binding.root.context.run {
                if (!isDestroyed2()) {
                    Glide.with(this)
                        .clear(binding.thumbnail)
                }
            }
        }
    }
}
