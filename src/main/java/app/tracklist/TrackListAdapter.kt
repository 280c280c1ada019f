/*
 * Shows favourite tracks in a RecyclerView and inflates one of three item layouts, chosen by the
 * LayoutType given at construction. Each bound row gets a TrackItemVM whose host is this adapter.
 * Row actions reach onTrackAction, which turns them into a share banner for the
 * TrackActionListener. submitList diffs a new list against the current one by uid. onBindViewModel
 * drops the callback, context and lifecycle owner.
 */
package app.tracklist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.binding.adapters.ActionType
import app.core.internal.StationManager
import app.core.internal.ViewModelHelper
import app.databinding.TrackItemBinding2
import app.databinding.TrackItemBinding4
import app.databinding.TrackItemBinding6
import app.favourites.FavouriteTrack
import app.generated.ActionIcon
import app.generated.R.layout as LayoutIds
import app.ui.windows.ContextUtils
import aim.ui.ext.BaseRecyclerView
import banner.BannerAction
import banner.BannerInfo
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages.Language
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.core.startup.Startup.LayoutType
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM

class TrackListAdapter(
    context: Context?,
    lifecycleOwner: LifecycleOwner?,
    theme: LayoutType,
    strings: Language.Strings,
    evmeTra: List<FavouriteTrack>,
    feature: Feature,
    callback: TrackActionListener?
) : BaseRecyclerView.BaseAdapter<TrackListAdapter.TrackViewHolder>(), TrackItemVM.TrackItemListener {

    var callback: TrackActionListener? = callback
        private set

    private var context: Context? = context
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    private val layoutType: LayoutType = theme
    private val strings: Language.Strings = strings
    private var evmeTra: List<FavouriteTrack> = evmeTra
    private val feature: Feature = feature

    /**
     * Clears the adapter's references to its host. After this, new rows inflate with no lifecycle
     * owner and row actions are ignored.
     */
    override fun onBindViewModel() {
        callback = null
        context = null
        lifecycleOwner = null
    }

    override fun getItemCount(): Int {
        return this.evmeTra.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // THEME_TWO and THEME_THREE have their own layouts, and every other LayoutType falls back
        // to the theme-one layout.
        return when (layoutType) {
            LayoutType.THEME_TWO -> {
                val binding = DataBindingUtil.inflate<TrackItemBinding6>(
                    inflater,
                    LayoutIds.track_item_view_theme_two,
                    parent,
                    false
                )
                // Giving the binding a lifecycle owner lets LiveData in the bound view model
                // update the row. If onBindViewModel has run, the owner is null here.
                binding.lifecycleOwner = lifecycleOwner
                ThemeTwoViewHolder(binding)
            }
            LayoutType.THEME_THREE -> {
                val binding = DataBindingUtil.inflate<TrackItemBinding4>(
                    inflater,
                    LayoutIds.track_item_view_theme_three,
                    parent,
                    false
                )
                binding.lifecycleOwner = lifecycleOwner
                ThemeThreeViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<TrackItemBinding2>(
                    inflater,
                    LayoutIds.track_item_view_theme_one,
                    parent,
                    false
                )
                binding.lifecycleOwner = lifecycleOwner
                ThemeOneViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val item = evmeTra[position]
        // A view model is fetched on each bind instead of being kept in the holder. Its host is
        // set to this adapter, a TrackItemListener, before bind is called.
        val vm = ViewModelHelper.getViewModel(this, TrackItemVM::class)
        vm.host = this
        vm.bind(layoutType, item, item, position = position)
        holder.setViewModel(vm)
    }

    fun submitList(newList: List<FavouriteTrack>) {
        // The diff must be computed while evmeTra still holds the old list. evmeTra must hold the
        // new list before dispatch, because the notifications make RecyclerView read the item
        // count and rebind rows. For example, old [a, b] and new [b] give one removal at position
        // 0.
        val diffResult = DiffUtil.calculateDiff(TrackDiffCallback(newList, evmeTra))
        evmeTra = newList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The action type is ignored, and every action gives the same banner with a single share
     * entry. A missing title or artist becomes an empty string, and StationManager supplies the
     * fallback image for track features.
     */
    override fun onTrackAction(type: ActionType, track: TrackType) {

        callback?.let {
            val featureType = FeatureType.TRACK
            val bannerInfo = BannerInfo(
                imageUrl = track.imageUrl,
                errorImageUrl = StationManager.getDefaultImageUrl(featureType),
                errorImageRes = StationManager.getStationFeatureIconRes(featureType),
                title = track.title ?: "",
                subTitle = track.artist ?: ""
            )
            val actions = listOf(
                BannerAction(
                    iconRes = ActionIcon.SHARE,
                    actionTitle = strings.options_menu_share ?: "",
                    actionType = ActionType.SHARE
                ) {
                    // Reads the callback property when the share entry is tapped, not when the
                    // banner was built, so it does nothing if onBindViewModel ran in between.
                    callback?.onTrackShare(track)
                }
            )
            it.onShareOptions(bannerInfo, actions)
        }
    }

    interface TrackActionListener {
        fun onTrackShare(track: TrackType)
        fun onShareOptions(banner: BannerInfo, actions: List<BannerAction>)
    }

    abstract class TrackViewHolder(view: View) :
        BaseRecyclerView.BaseViewHolder<TrackItemVM>(view)

    class ThemeOneViewHolder(private val binding: TrackItemBinding2) :
        TrackViewHolder(binding.root) {
        /**
         * Cancels any Glide load into the artwork view so a recycled row does not show the old
         * image. Glide.with rejects a destroyed Activity, which is why the check comes first.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.artworkView)
            }
        }

        override fun setViewModel(vm: TrackItemVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }
    }

    class ThemeTwoViewHolder(private val binding: TrackItemBinding6) :
        TrackViewHolder(binding.root) {
        /**
         * Does the same clean-up as ThemeOneViewHolder, for this layout's artworkImage view.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.artworkImage)
            }
        }

        /**
         * This layout's binding takes its view model through setTrackVm rather than bindViewModel.
         */
        override fun setViewModel(vm: TrackItemVM) {
            super.setViewModel(vm)
            binding.setTrackVm(vm)
        }
    }

    class ThemeThreeViewHolder(private val binding: TrackItemBinding4) :
        TrackViewHolder(binding.root) {
        /**
         * Does the same clean-up, for this layout's iconImage view.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed2(context)) {
                Glide.with(context).clear(binding.iconImage)
            }
        }

        override fun setViewModel(vm: TrackItemVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }
    }
}
