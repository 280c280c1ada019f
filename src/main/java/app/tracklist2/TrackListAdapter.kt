/*
 * Adapts NowPlaying tracks to a RecyclerView, placing advert rows among them and picking either a
 * themed row layout or the advert layout for each item. The constructor and submitTracks insert
 * AdvertItem placeholders when the feature has an MPU advert, so tracks holds the mixed list and
 * every position indexes it, not the caller's list. Each bound row gets a TrackItemVM hosted by
 * this adapter, so row taps return through onTrackAction, which builds a banner and an action list
 * for the Callback. onBindViewModel drops the callback, context and lifecycle owner; after that,
 * taps do nothing and new rows get no lifecycle owner.
 */
package app.tracklist2

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

import aim.ui.ext.BaseRecyclerView

import app.binding.adapters.ActionType
import app.core.internal.StationManager
import app.core.internal.ViewModelHelper
import app.databinding.TrackItemBinding as TrackItemViewAdvertBinding
import app.databinding.TrackItemBinding2 as TrackItemViewThemeOneBinding
import app.databinding.TrackItemBinding4 as TrackItemViewThemeThreeBinding
import app.databinding.TrackItemBinding6 as TrackItemViewThemeTwoBinding
import app.generated.ActionIcon
import app.generated.R.layout as LayoutIds
import app.log.LogUtils
import app.ui.windows.ContextUtils

import banner.BannerAction
import banner.BannerInfo

import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.tracks.NowPlaying
import com.renvolia.templateapp.core.tracks.TrackType
import com.renvolia.templateapp.viewmodel.adapter.tracks.TrackItemVM

import share.DialerIntent
import share.EmailSender

class TrackListAdapter(
    context: Context?,
    lifecycleOwner: LifecycleOwner?,
    private val layoutType: Startup.LayoutType,
    private val strings: Languages.Language.Strings,
    tracks: List<NowPlaying>,
    private val feature: Startup.Station.Feature,
    callback: Callback?
) : BaseRecyclerView.BaseAdapter<TrackListAdapter.TrackViewHolder>(),
    TrackItemVM.TrackItemListener {

    abstract class TrackViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<TrackItemVM>(view)

    /**
     * Receives what onTrackAction builds: showActions gets the banner and the menu, and the other
     * methods are invoked from those menu entries when tapped.
     */
    interface Callback {
        fun showActions(
            banner: BannerInfo,
            actions: List<BannerAction>
        )

        fun openLink(link: String)
        fun dialNumber(dialerIntent: DialerIntent)
        fun sendText(dialerIntent: DialerIntent)
        fun sendEmail(email: EmailSender)
        fun shareTrack(track: TrackType)
    }

    private var context: Context? = context
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    /**
     * Mixed list of tracks and AdvertItem placeholders; getItemCount, getItemViewType and binding
     * all index it.
     */
    private var tracks: List<NowPlaying> = tracks
    /**
     * Read again inside each action lambda, so a callback cleared by onBindViewModel also disables
     * menus that are already showing.
     */
    var callback: Callback? = callback
        private set

    /**
     * Stored even when it is not an MPU advert; submitTracks repeats the type check before
     * inserting anything.
     */
    private var advert: Startup.Advert? = null

    companion object {}

    /**
     * Adverts go in only when the feature returns an advert whose type really is MPU; otherwise
     * the caller's list is used as given.
     */
    init {
        val type = Startup.AdvertType.MPU
        val advert = feature.getAdvertByType(type)
        if (advert != null && advert.type == type) {
            this.tracks = insertAdverts(this.tracks, advert)
        }

        this.advert = advert
    }

    /**
     * Walks the source list and puts an AdvertItem before each item whose source index
     * shouldInsertAdvert accepts; the index counts source items, not the growing output. Example
     * for theme one with interval 3 and seven tracks: adverts land before tracks 3 and 6, giving
     * nine rows. Empty input gives a new empty list.
     */
    private fun insertAdverts(items: List<NowPlaying>, advert: Startup.Advert): List<NowPlaying> {
        if (items.isEmpty()) return arrayListOf<NowPlaying>()

        val list = mutableListOf<NowPlaying>()
        items.forEachIndexed { index, nowPlaying ->
            if (shouldInsertAdvert(index, advert.placementInterval)) {
                val advertItem: NowPlaying = AdvertItem()
                // Each placeholder records the source index it was placed before, with a fixed
                // artist label.
                advertItem.title = index.toString()
                advertItem.artist = "Advert"
                list.add(advertItem)
            }
            list.add(nowPlaying)
        }
        return list
    }

    private fun shouldInsertAdvert(position: Int, placementTypeRate: Int): Boolean {
        // Index 0 and a non-positive interval never get an advert, which also keeps the modulo
        // below from dividing by zero.
        if (position <= 0) return false
        if (placementTypeRate <= 0) return false

        // Themes two and three count grid rows of two tracks; every other layout counts single
        // tracks, so interval 3 accepts indexes 3, 6, 9 and so on.
        when (layoutType) {
            Startup.LayoutType.THEME_TWO,
            Startup.LayoutType.THEME_THREE -> {
                // Two-column layouts: the interval counts rows rather than single items
                val countTwoColumns = position / 2
                // Worked example with interval 2: index 2 gives row 1 and is rejected, index 4
                // gives row 2 and is accepted, and index 8 (row 4) is next; odd indexes never
                // qualify, so adverts always fall at even indexes.
                return position % 2 == 0 && countTwoColumns != 0 && countTwoColumns % placementTypeRate == 0
            }

            else -> return position % placementTypeRate == 0
        }
    }

    /**
     * Marker subclass: view type, span size and item type are all chosen by an is-check on it.
     */
    class AdvertItem : NowPlaying()

    /**
     * Drops the references to the callback, context and lifecycle owner; after this onTrackAction
     * returns at once and rows created later get a null lifecycle owner.
     */
    override fun onBindViewModel() {
        callback = null
        context = null
        lifecycleOwner = null
    }

    /** Columns a row takes in the two-column grid (themes two and three): an advert row spans both, a track row one. */
    fun getSpanSize(position: Int): Int = if (getItemViewType(position) == 1) 2 else 1

    /**
     * 1 selects the advert layout in onCreateViewHolder and a two-column span in getSpanSize; 2
     * covers every track.
     */
    override fun getItemViewType(position: Int): Int {
        val item = tracks[position]
        return when (item) {
            is AdvertItem -> 1
            else -> 2
        }
    }

    /**
     * A view model is fetched for each bind and pointed at this adapter as its TrackItemListener,
     * so taps on the row reach onTrackAction; the position passed indexes the mixed list.
     */
    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = tracks[position]
        val vm = ViewModelHelper.getViewModel(this, TrackItemVM::class)
        vm.setHost(this)
        vm.bind(layoutType, track, track, advert, position)
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Advert rows use one layout whatever the theme; track rows pick the theme layout, with
        // theme one as the fallback for any other layout type.
        if (viewType == 1) {
            return AdvertViewHolder(
                DataBindingUtil.inflate<TrackItemViewAdvertBinding>(
                    inflater,
                    LayoutIds.track_item_view_advert,
                    parent,
                    false
                )!!.apply {
                    // Giving each binding the adapter's lifecycle owner lets LiveData in the
                    // layout update; it is null once onBindViewModel has run.
                    lifecycleOwner = this@TrackListAdapter.lifecycleOwner
                }
            )
        }

        return when (layoutType) {
            Startup.LayoutType.THEME_THREE -> ThemeThreeViewHolder(
                DataBindingUtil.inflate<TrackItemViewThemeThreeBinding>(
                    inflater,
                    LayoutIds.track_item_view_theme_three,
                    parent,
                    false
                )!!.apply {
                    lifecycleOwner = this@TrackListAdapter.lifecycleOwner
                }
            )

            Startup.LayoutType.THEME_TWO -> ThemeTwoViewHolder(
                DataBindingUtil.inflate<TrackItemViewThemeTwoBinding>(
                    inflater,
                    LayoutIds.track_item_view_theme_two,
                    parent,
                    false
                )!!.apply {
                    lifecycleOwner = this@TrackListAdapter.lifecycleOwner
                }
            )

            else -> ThemeOneViewHolder(
                DataBindingUtil.inflate<TrackItemViewThemeOneBinding>(
                    inflater,
                    LayoutIds.track_item_view_theme_one,
                    parent,
                    false
                )!!.apply {
                    lifecycleOwner = this@TrackListAdapter.lifecycleOwner
                }
            )
        }
    }

    override fun getItemCount(): Int {
        return tracks.size
    }

    class AdvertViewHolder(private val binding: TrackItemViewAdvertBinding) : TrackViewHolder(binding.root) {
        override fun setViewModel(vm: TrackItemVM) {
            super.setViewModel(vm)
            binding.setViewModel(vm)
        }

        /**
         * Advert rows clear no images on recycle, unlike the themed holders.
         */
        override fun onRecycled() {
            super.onRecycled()
        }
    }

    /**
     * Builds the action menu for a tapped track: items of type "spot" get one entry for each
     * supported link, others a single share entry. The callback is captured up front, so no menu
     * is built when none is set.
     */
    override fun onTrackAction(type: ActionType, track: TrackType) {
        val callback = this.callback ?: return

        val banner = BannerInfo(
            track.imageUrl,
            StationManager.getDefaultImageUrl(Startup.FeatureType.TRACK),
            StationManager.getStationFeatureIconRes(Startup.FeatureType.TRACK),
            track.title ?: "",
            track.artist ?: ""
        )

        val actions = mutableListOf<BannerAction>()
        // Links of other types are skipped, and a spot with no links yields an empty menu that is
        // still passed to showActions.
        if (track.type == "spot") {
            track.links?.forEach { link ->
                when (link.type) {
                    TrackType.LinkType.WEB ->
                        actions.add(
                            BannerAction(
                                ActionIcon.ic_open_link,
                                link.description ?: "",
                                ActionType.OPEN_LINK_EXTERNAL
                            ) {
                                this.callback?.openLink(link.url ?: "")
                            })

                    TrackType.LinkType.TEL ->
                        actions.add(
                            BannerAction(
                                ActionIcon.ic_call,
                                link.description ?: "",
                                ActionType.CALL_US
                            ) {
                                // Parse and dispatch errors are logged rather than thrown, so a
                                // bad link does not escape the tap handler; the SMS and email
                                // entries do the same.
                                try {
                                    val uri = Uri.parse(link.url ?: "")
                                    this.callback?.dialNumber(DialerIntent(uri))
                                } catch (ex: Exception) {
                                    LogUtils.logException(
                                        this,
                                        ex,
                                        "Error invoking dialer"
                                    )
                                }
                            })

                    TrackType.LinkType.SMS ->
                        actions.add(
                            BannerAction(
                                ActionIcon.ic_text,
                                link.description ?: "",
                                ActionType.TEXT_US
                            ) {
                                try {
                                    val uri = Uri.parse(link.url ?: "")
                                    this.callback?.sendText(DialerIntent(uri))
                                } catch (ex: Exception) {
                                    LogUtils.logException(
                                        this,
                                        ex,
                                        "Error invoking messaging app"
                                    )
                                }
                            })

                    TrackType.LinkType.EMAIL ->
                        actions.add(
                            BannerAction(
                                ActionIcon.ic_email,
                                link.description ?: "",
                                ActionType.EMAIL_US
                            ) {
                                try {
                                    val uri = Uri.parse(link.url ?: "")
                                    this.callback?.sendEmail(EmailSender(uri))
                                } catch (ex: Exception) {
                                    LogUtils.logException(
                                        this,
                                        ex,
                                        "Error sending email"
                                    )
                                }
                            })

                    else -> {}
                }
            }
        } else {
            // Non-spot tracks get only a share entry, labelled from the language strings.
            actions.add(
                BannerAction(
                    ActionIcon.ic_share,
                    strings.options_menu_share ?: "",
                    ActionType.SHARE
                ) { this.callback?.shareTrack(track) })
        }

        callback.showActions(banner, actions)
    }

    /**
     * The numbering is the reverse of getItemViewType: 2 for adverts, 1 for tracks.
     */
    fun getItemType(position: Int): Int {
        return when (tracks[position]) {
            is AdvertItem -> 2
            else -> 1
        }
    }

    class ThemeOneViewHolder(private val binding: TrackItemViewThemeOneBinding) : TrackViewHolder(binding.root) {
        override fun setViewModel(vm: TrackItemVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }

        /**
         * Cancels any Glide load into the artwork view so a recycled row does not show the old
         * image; this is skipped for a destroyed context, which Glide.with rejects.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed(context)) {
                Glide.with(context).clear(binding.artworkView)
            }
        }
    }

    class ThemeTwoViewHolder(private val binding: TrackItemViewThemeTwoBinding) : TrackViewHolder(binding.root) {
        override fun setViewModel(vm: TrackItemVM) {
            super.setViewModel(vm)
            binding.setTrackVm(vm)
        }

        /**
         * Same clearing as theme one, on this layout's artwork image.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed(context)) {
                Glide.with(context).clear(binding.artworkImage)
            }
        }
    }

    class ThemeThreeViewHolder(private val binding: TrackItemViewThemeThreeBinding) : TrackViewHolder(binding.root) {
        override fun setViewModel(vm: TrackItemVM) {
            super.setViewModel(vm)
            binding.bindViewModel(vm)
        }

        /**
         * Same clearing as theme one, on this layout's icon image.
         */
        override fun onRecycled() {
            super.onRecycled()
            val context = binding.root.context
            if (!ContextUtils.isDestroyed(context)) {
                Glide.with(context).clear(binding.iconImage)
            }
        }
    }

    /**
     * Re-applies advert insertion with the stored advert, diffs the result against the current
     * mixed list, then swaps the list in before dispatching, so the notify calls already see the
     * new size and items.
     */
    fun submitTracks(newList: List<NowPlaying>) {
        val ads = advert.takeIf { it?.type == Startup.AdvertType.MPU }
        val updatedList = if (ads != null) insertAdverts(newList, ads) else newList
        // Argument order follows TrackDiffCallback: new list first, old list second.
        val diffUtilCallback = TrackDiffCallback(updatedList, tracks)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        tracks = updatedList
        diffResult.dispatchUpdatesTo(this)
    }
}
