/*
 * Feeds a RecyclerView with on-demand items, mixing advert rows into the list at a fixed interval
 * and picking one of three item layouts by theme. The constructor and updateItems both pass the
 * raw list through insertAdverts. getItemViewType, onCreateViewHolder and onBindViewHolder then
 * read the resulting items list, and each bind gets a fresh ODListItemVM hosted by this adapter.
 * Menu taps come back through the ODListItemVM.View overrides, which build BannerActions and route
 * them to the Callback. onBindViewModel drops the callback, context and lifecycle owner, after
 * which menu and click events are ignored.
 */
package app.diff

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
import app.databinding.OdListItemBinding as OnDemandItemThemeOneBinding
import app.databinding.OdListItemBinding3 as OnDemandItemThemeThreeBinding
import app.databinding.ODListItemBinding as OnDemandItemThemeTwoBinding
import app.databinding.ODListItemBinding2 as OnDemandItemViewAdvertBinding
import app.download3.DownloadManager2
import app.generated.ActionIcon
import app.generated.R.layout as LayoutIds
import login.LoginManager
import app.player2.PlayerManager
import app.ui.windows.isDestroyed2
import aim.ui.ext.BaseRecyclerView
import banner.BannerAction
import banner.BannerInfo
import com.bumptech.glide.Glide
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.od.ODListItemVM
import app.datetime.DateFormatter
import app.datetime.DateParser
import download.DownloadRequest
import playback3.isStoppedOrPaused

class OnDemandListAdapter(context: Context?,
                          lifecycleOwner: LifecycleOwner?,
                          private val theme: Startup.LayoutType,
                          val strings: Languages.Language.Strings,
                          private val style: Styles.Style,
                          items: List<ODItem>,
                          private val feature: Startup.Station.Feature,
                          callback: Callback?)
    : BaseRecyclerView.BaseAdapter<OnDemandListAdapter.BaseViewHolder>(), ODListItemVM.View {
    companion object {
        private const val VIEWTYPE_AD = 1
        private const val VIEWTYPE_ARTICLE = 2
    }

    /**
     * Marks an advert row: it carries an empty feed and feature, and getItemViewType tells it
     * apart only by its class.
     */
    class AdvertItem : ODItem(Startup.Station.Feed(), Startup.Station.Feature())

    /**
     * Receives the user's choices from item taps and from the action sheet; every call goes
     * through the nullable callback field, so events are lost once it is cleared.
     */
    interface Callback {
        fun onItemClick(odItem: ODItem)
        fun showActions(info: BannerInfo, actions: List<BannerAction>)
        fun onShare(odItem: ODItem)
        fun onDownloadStart(info: DownloadRequest)
    }

    abstract class BaseViewHolder(view: View) : BaseRecyclerView.BaseViewHolder<ODListItemVM>(view)

    class AdvertViewHolder(private val binding: OnDemandItemViewAdvertBinding)
        : BaseViewHolder(binding.root) {
        override fun setViewModel(vm: ODListItemVM) {
            super.setViewModel(vm)

            binding.setVm(vm)
        }

        override fun onRecycled() {
            super.onRecycled()
        }
    }

    /**
     * The three theme holders differ only in binding type and in which image view Glide clears
     * when the row is recycled.
     */
    class ThemeOneViewHolder(private val binding: OnDemandItemThemeOneBinding)
        : BaseViewHolder(binding.root) {
        override fun setViewModel(vm: ODListItemVM) {
            super.setViewModel(vm)

            binding.setItemVm(vm)
        }

        override fun onRecycled() {
            super.onRecycled()

            with(binding) {
                val context = root.context
                // Glide.with throws on a destroyed activity, so clearing is skipped then.
                // Otherwise it cancels any pending load so a stale image cannot land in the reused
                // row.
                if (!context.isDestroyed2()) {
                    Glide.with(context).clear(primaryImage)
                }
            }
        }
    }

    class ThemeTwoViewHolder(private val binding: OnDemandItemThemeTwoBinding)
        : BaseViewHolder(binding.root) {
        override fun setViewModel(vm: ODListItemVM) {
            super.setViewModel(vm)

            binding.setVm(vm)
        }

        override fun onRecycled() {
            super.onRecycled()

            with(binding) {
                val context = root.context
                if (!context.isDestroyed2()) {
                    Glide.with(context).clear(image1)
                }
            }
        }
    }

    class ThemeThreeViewHolder(private val binding: OnDemandItemThemeThreeBinding)
        : BaseViewHolder(binding.root) {
        override fun setViewModel(vm: ODListItemVM) {
            super.setViewModel(vm)

            binding.setVm(vm)
        }

        override fun onRecycled() {
            super.onRecycled()

            with(binding) {
                val context = root.context
                if (!context.isDestroyed2()) {
                    Glide.with(context).clear(binding.artwork)
                }
            }
        }
    }

    private var context: Context? = context
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    /**
     * Always the list with adverts already inserted; positions from RecyclerView index into this
     * list, not into the list the caller passed.
     */
    var items: List<ODItem> = items
        private set
    var callback: Callback? = callback
        private set

    /**
     * Kept so updateItems can insert adverts again on later lists; it is stored even when its type
     * is not MPU, but then no adverts are inserted.
     */
    private var advert: Startup.Advert? = null

    init {
        var usedItems: List<ODItem> = items

        // Adverts are inserted only when the feature has an advert and its type is MPU; otherwise
        // the caller's list is used as is.
        val newAdvert = feature.getAdvertByType(Startup.AdvertType.MPU)
        if (newAdvert != null && newAdvert.type == Startup.AdvertType.MPU) {
            usedItems = insertAdverts(items, newAdvert)
        }
        this.items = usedItems
        this.advert = newAdvert
    }

    /**
     * Releases the references this adapter holds. Afterwards menus and clicks do nothing, and
     * views created later get a null lifecycle owner.
     */
    override fun onBindViewModel() {
        callback = null
        context = null
        lifecycleOwner = null
    }

    // An advert goes before every item whose index is a non-zero multiple of the interval
    private fun isAdvertSlot(position: Int, placementInterval: Int): Boolean {
        return position > 0 && placementInterval > 0 && position % placementInterval == 0
    }

    /**
     * Builds a new list and never changes the input; an empty input returns an empty list. With
     * five items A to E and interval 2 the result is A, B, ad, C, D, ad, E. With an interval of
     * zero or less, no adverts are added.
     */
    private fun insertAdverts(items: List<ODItem>, advert: Startup.Advert) : List<ODItem> {
        if (items.isEmpty()) {
            return ArrayList()
        }

        val itemsCopy = ArrayList<ODItem>()

        items.forEachIndexed { index, item ->
            if (isAdvertSlot(index, advert.placementInterval)) {
                val advertItem = AdvertItem()
                // The guid comes from the index in the source list, so rebuilding the same list
                // gives each advert the same guid.
                advertItem.guid = "${index}_Advert"
                itemsCopy.add(advertItem)
            }
            itemsCopy.add(item)
        }
        return itemsCopy
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // A view model is fetched for every bind. It gets the whole list, the advert and the
        // position, so it can work out its own row.
        val vm = ViewModelHelper.getViewModel(this, ODListItemVM::class)
        vm.setHost(this)
        // The view model gets feature.layout, or THEME_ONE when that is null. The holder type, by
        // contrast, comes from the constructor's theme.
        vm.bind(feature.layout ?: Startup.LayoutType.THEME_ONE,
                item, items, advert, position)
        holder.setViewModel(vm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Advert rows use the advert layout whatever the theme. Article rows use THEME_THREE or
        // THEME_TWO when the theme matches, and any other theme falls back to theme one.
        if (viewType == VIEWTYPE_AD) {
            val binding = DataBindingUtil.inflate<OnDemandItemViewAdvertBinding>(inflater, LayoutIds.on_demand_item_view_advert, parent, false)
            // The lifecycle owner lets the binding observe LiveData; it is null once
            // onBindViewModel has run.
            binding.lifecycleOwner = lifecycleOwner
            return AdvertViewHolder(binding)
        } else {
            return when (theme) {
                Startup.LayoutType.THEME_THREE -> {
                    val binding = DataBindingUtil.inflate<OnDemandItemThemeThreeBinding>(inflater, LayoutIds.on_demand_item_theme_three, parent, false)
                    binding.lifecycleOwner = lifecycleOwner
                    ThemeThreeViewHolder(binding)
                }

                Startup.LayoutType.THEME_TWO -> {
                    val binding = DataBindingUtil.inflate<OnDemandItemThemeTwoBinding>(inflater, LayoutIds.on_demand_item_theme_two, parent, false)
                    binding.lifecycleOwner = lifecycleOwner
                    ThemeTwoViewHolder(binding)
                }

                else -> {
                    val binding = DataBindingUtil.inflate<OnDemandItemThemeOneBinding>(inflater, LayoutIds.on_demand_item_theme_one, parent, false)
                    binding.lifecycleOwner = lifecycleOwner
                    ThemeOneViewHolder(binding)
                }
            }
        }
    }

    /**
     * Adverts are inserted again with the stored advert, so callers pass plain item lists only.
     */
    fun updateItems(newList: List<ODItem>) {
        var updatedList = newList

        val ad = advert
        if (ad != null && ad.type == Startup.AdvertType.MPU) {
            updatedList = insertAdverts(newList, ad)
        }

        // The diff is computed against the current list before the field is replaced.
        val result = DiffUtil.calculateDiff(OdItemDiffCallback(updatedList, items))

        // items must already hold the new list when the updates are dispatched, because
        // RecyclerView reads getItemCount and binds rows while the notifications are handled.
        items = updatedList

        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AdvertItem -> VIEWTYPE_AD
            else -> VIEWTYPE_ARTICLE
        }
    }

    /**
     * Does nothing while callback is null. Otherwise it builds the sheet header from the item's
     * image, the feed thumbnail as a fallback image, a feature icon, the title, and the formatted
     * date. The title and date become empty strings when missing, and so does the date when
     * parsing yields null.
     */
    override fun openOdItemMenu(more: ActionType, odItem: ODItem, vm: ODListItemVM) {
        callback?.let {
            val imageUrl = odItem.imageUrl
            val fallbackImageUrl = odItem.feed.thumbnailImageUrl
            // The fallback icon of the item's feature type, when it has one.
            val stationFeatureKey = odItem.feature.type?.let { StationManager.getStationFeatureIconRes(it) }
            val title = odItem.title ?: ""
            val publishDate = odItem.publishDate?.let { DateParser.parse(it) }
                    ?.let { DateFormatter.format(date = it, pattern = "d MMM yyyy") } ?: ""
            it.showActions(BannerInfo(imageUrl, fallbackImageUrl, stationFeatureKey, title, publishDate),
                    createActions(odItem, vm))
        }
    }

    override fun openOdItem(odItem: ODItem) {
        callback?.onItemClick(odItem)
    }

    /**
     * Options are added in a fixed order: share, play, download. Each one is included only when
     * its own condition holds.
     */
    private fun createActions(odItem: ODItem, vm: ODListItemVM): MutableList<BannerAction> {
        val actions = mutableListOf<BannerAction>()

        // The share option is left out only for the downloads feature.
        if (feature.type != Startup.FeatureType.DOWNLOADS) {
            actions.add(BannerAction(ActionIcon.share,
                strings.podcasts_menu_option_share ?: "",
                ActionType.SHARE) {
                callback?.onShare(odItem)
            })
        }

        // Play needs a download URL. It is offered when the item is not the current service, or
        // when playback is stopped or paused.
        if (!odItem.downloadFileUrl.isNullOrEmpty() && (!vm.isCurrentService(odItem) ||
                        PlayerManager.playbackState.isStoppedOrPaused())) {
            actions.add(BannerAction(ActionIcon.play,
                strings.podcasts_menu_option_play ?: "",
                ActionType.PLAY) {
                // The list is read when the action is tapped, so the item is looked up in the list
                // as it stands then, adverts included. Play starts from the first entry with the
                // same non-empty URL.
                val index = items.indexOfFirst {
                    !it.downloadFileUrl.isNullOrEmpty() &&
                            it.downloadFileUrl == odItem.downloadFileUrl
                }
                // indexOfFirst gives -1 when no entry matches; then only this item is played, with
                // no playlist.
                if (index in 0 until items.size) {
                    PlayerManager.setPlaylist(items, index)
                } else {
                    odItem.play()
                }
            })
        }

        if (StationManager.isDownloadsEnabled()) {
            actions.add(ItemMenuBuilder(odItem).buildAction())
        }

        return actions
    }

    /**
     * Its DownloadRequest is made once, so each option of one menu refers to the same request.
     */
    inner class ItemMenuBuilder(private val odItem: ODItem) {
        private var downloadInfo: DownloadRequest = DownloadRequest(odItem.downloadTitle,
            odItem = odItem)

        fun buildAction(): BannerAction {
            // The order of checks sets the option: delete if the item is downloaded, cancel if it
            // is downloading, otherwise start. The state is read when the menu is built, not when
            // the option is tapped.
            return when {
                DownloadManager2.isDownloaded(odItem) -> {
                    BannerAction(ActionIcon.delete_download,
                        strings.podcasts_menu_option_download_delete ?: "",
                        ActionType.DELETE_DOWNLOAD) {
                        DownloadManager2.removeDownload(downloadInfo)
                    }
                }

                DownloadManager2.isDownloading(odItem) ->
                    BannerAction(ActionIcon.cancel_download,
                        strings.podcasts_menu_option_download_cancel ?: "",
                        ActionType.CANCEL_DOWNLOAD) {
                        DownloadManager2.cancel(downloadInfo)
                    }

                else ->
                    BannerAction(ActionIcon.start_download,
                        strings.podcasts_menu_option_download_start ?: "",
                        ActionType.START_DOWNLOAD) {
                        // A download starts only for a logged-in user or when downloads are not
                        // locked. Otherwise only the loading flag is cleared and onDownloadStart
                        // is not called.
                        if (LoginManager.isLoggedIn() || !StationManager.isDownloadsLockedForUser()) {
                            callback?.onDownloadStart(downloadInfo)
                        } else {
                            LoginManager.setLoading(false)
                        }
                    }
            }
        }
    }

}
