/*
 * Shows the detail view for one on-demand item. bindItem stores the item, binds the nested item
 * view model, builds a subtitle and hands the host to the player view model as its download view.
 * refreshView then sends the host a banner and a list of actions. The actions are share, play when
 * allowed, and one download action chosen from the current download state. Call bindItem before
 * refreshView, because odItem is lateinit.
 */
package com.renvolia.templateapp.viewmodel.fragment.ondemand.ondemanddetail

import app.media.PlayerDownloadViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM
import banner.BannerAction
import banner.BannerInfo
import app.player2.PlayerManager
import app.navigation.PageNavigator2
import app.navigation.podcastShare
import playback3.MediaService
import playback3.PlayerController
import playback3.isStoppedOrPaused
import share.ShareSheet
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import deeplink.createItemLink
import station.images.StationDefaultImageKey
import app.theme.ColorCode
import app.binding.adapters.ActionType
import app.datetime.formatDate
import app.datetime.parseDate
import app.generated.ActionIcon
import app.livedata.HostedViewModel
import app.download3.DownloadManager2
import java.util.concurrent.TimeUnit

class OnDemandDetailFragmentVM : HostedViewModel<OnDemandDetailFragmentVM.OnDemandDetailView>() {

    /**
     * The host receives the banner content and share sheets. It is also a download view, so
     * bindItem can pass it to the player view model.
     */
    interface OnDemandDetailView : HostedViewModel.ViewModelHost<OnDemandDetailFragmentVM>,
        PlayerDownloadViewModel.DownloadView {
        fun setContent(bannerInfo: BannerInfo, actions: List<BannerAction>)
        fun showShareIntent(share: ShareSheet)
    }

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode
    lateinit var player: PlayerController
    lateinit var odItem: ODItem
    /**
     * itemVM is created lazily through LazyViewModel and supplies the date text, the
     * current-service check and the player view model.
     */
    val itemVM: ODItemVM by LazyViewModel(this, ODItemVM::class)

    /**
     * Only bindItem sets this: the date alone, or "date | duration" when the item has a positive
     * duration.
     */
    var subtitle: String? = null
        private set

    private var downloadMenu: DownloadMenuBuilder? = null

    /**
     * The builder is created from the first item passed in and then reused, so later calls get a
     * builder holding that first item whatever argument they pass.
     */
    private fun getDownloadMenu(odItem: ODItem): DownloadMenuBuilder {
        if (downloadMenu == null)
            downloadMenu = DownloadMenuBuilder(odItem)

        return downloadMenu!!
    }

    inner class DownloadMenuBuilder(private val odItem: ODItem) {
        /**
         * Downloaded is checked before downloading, so an item reported as both gets the delete
         * action. An item that is neither gets the start action.
         */
        fun createDownloadMenuItem(): BannerAction {
            val downloadManager = DownloadManager2
            return when {
                downloadManager.isDownloaded(odItem) ->
                    deleteDownloadOption()
                downloadManager.isDownloading(odItem) ->
                    cancelDownloadOption()
                else ->
                    startDownloadOption()
            }
        }

        // Every download option hands the click to the player view model, which acts on the current download state.
        private fun startDownloadOption() = BannerAction(
            actionType = ActionType.START_DOWNLOAD,
            iconRes = ActionIcon.startDownload,
            actionTitle = strings.podcasts_menu_option_download_start ?: ""
        ) {
            itemVM.playerViewModel.refreshDownloadState()
        }

        private fun cancelDownloadOption() =
            BannerAction(
                actionType = ActionType.CANCEL_DOWNLOAD,
                iconRes = ActionIcon.cancelDownload,
                actionTitle = strings.podcasts_menu_option_download_cancel ?: ""
            ) {
                itemVM.playerViewModel.refreshDownloadState()
            }

        private fun deleteDownloadOption() =
            BannerAction(
                actionType = ActionType.DELETE_DOWNLOAD,
                iconRes = ActionIcon.deleteDownload,
                actionTitle = strings.podcasts_menu_option_download_delete ?: ""
            ) {
                itemVM.playerViewModel.refreshDownloadState()
            }
    }

    /**
     * The list is ordered share, then play if shown, then download, so it holds two or three
     * actions.
     */
    private fun buildMenuItems(item: ODItem): List<BannerAction> {
        val opts = mutableListOf<BannerAction>()
        opts.add(
            BannerAction(
                actionType = ActionType.SHARE,
                iconRes = ActionIcon.share,
                actionTitle = strings.podcasts_menu_option_share ?: ""
            ) {
                shareItem(item)
            }
        )
        // Offer play unless this item is the current service and the player is not stopped or paused.
        if (!isServicePlayable(item) || PlayerManager.playbackState.isStoppedOrPaused()) {
            opts.add(
                BannerAction(
                    actionType = ActionType.PLAY,
                    iconRes = ActionIcon.play,
                    actionTitle = strings.podcasts_menu_option_play ?: ""
                ) {
                    val items = listOf(item)
                    // The playlist holds only this item, so the start index is always 0.
                    PlayerManager.setPlaylist(items, items.indexOf(item))
                }
            )
        }
        opts.add(getDownloadMenu(item).createDownloadMenuItem())
        return opts
    }

    /**
     * Seconds are what is left after whole minutes, and minutes are not split into hours. For
     * example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "2m 5s". 3700000 ms
     * gives "61m 40s".
     */
    private fun formatDuration(duration: Long): String = String.format(
        "%dm %ds",
        TimeUnit.MILLISECONDS.toMinutes(duration),
        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(duration)
        )
    )

    private fun isServicePlayable(service: MediaService): Boolean = itemVM.isCurrentService(service)

    private fun showItemDetails(item: ODItem) {

        // If no host of this type is attached, nothing is shown.
        if (host !is OnDemandDetailView)
            return

        (host as OnDemandDetailView)
            .setContent(
                BannerInfo(
                    imageUrl = item.imageUrl,
                    errorImageUrl = item.feed.thumbnailImageUrl,
                    errorImageRes = item.feature.id?.let {
                        // The fallback image key is built only when both the feature id and the
                        // current station id are non-null; otherwise it is null.
                        StationManager.currentStation?.stationId?.let { sid ->
                            StationDefaultImageKey(sid, it).build()
                        }
                    },
                    title = item.title ?: "",
                    subTitle = item.publishDate?.let { pd ->
                        pd.parseDate()?.let { dt ->
                            dt.formatDate(format = "d MMM yyyy")
                        }
                    } ?: ""
                ),
                buildMenuItems(item)
            )
    }

    companion object

    private fun shareItem(item: ODItem) {
        // The store URL is read before the link is requested and serves as the last non-empty
        // fallback.
        val store = StationManager.playStoreUrl
        createItemLink(item) { deepLink ->

            if (host !is OnDemandDetailView)
                // The host is checked again inside the callback, not before the link request.
                return@createItemLink

            (host as OnDemandDetailView)
                .showShareIntent(
                    podcastShare(
                        placeHolderText = strings.share_podcast_text ?: "",
                        podcastName = item.title,
                        stationName = StationManager.currentStation?.name,
                        twitterHandle = StationManager.twitterHandle,
                        podcastUrl = deepLink ?: item.rssItem?.link ?: store ?: ""
                    )
                )
        }
    }

    fun bindItem(pageNavigator: PageNavigator2?, odItem: ODItem) {
        // The navigator is notified first; a null navigator skips this step.
        pageNavigator?.setPageAndNotifyListeners(PageNavigator2.Page.ON_DEMAND_DETAIL, odItem.feature, odItem.feed)
        this.odItem = odItem
        // itemVM must be bound before the subtitle is built, because the subtitle reads
        // itemVM.date.
        itemVM.bind(Startup.LayoutType.THEME_ONE, odItem, listOf(odItem))
        // A null or zero duration gives the date alone. For example, 95000 ms gives "<date> | 1m
        // 35s".
        subtitle = odItem.theDuration?.takeIf { it > 0 }?.let {
            String.format(
                "%s | %s",
                itemVM.date,
                formatDuration(it)
            )
        } ?: itemVM.date
        (host as? PlayerDownloadViewModel.DownloadView)?.let {
            itemVM.playerViewModel.setView(it)
        }
        // The host is told about the binding only after all fields and the download view are set.
        host?.onViewModelBound(this)
    }

    fun refreshView() {
        // This rebuilds the whole banner, so play visibility and the download action reflect the
        // state at the time of the call.
        showItemDetails(odItem)
    }
}
