/*
 * Hosts the on-demand pages in a multi-stack navigator whose first fragment is chosen from the
 * "page_ordinal" extra: the feed page, the downloads page, or the detail of an item looked up by
 * id in ODFeedRepo, with an empty Fragment otherwise. onCreate then passes the feature and feed
 * ids to the view model's openOnDemand. The listener, search and downloads host callbacks lead
 * either to pushes onto playerController or to the play bar host's share, download and
 * showMetadata actions, so feed items and search results open the same detail page.
 */
package com.renvolia.templateapp.view.activity.ondemand

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renvolia.templateapp.core.od.ODFeedRepo
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.viewmodel.activity.ondemand.OnDemandActivityVM
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OnDemandActivityBinding as ActivityOnDemandBinding
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds
import app.media4.MediaRouteButtonDrawables
import app.navigation.OnDemandPageNavigator
import app.navigation.PageNavigator2
import ondemand.ui.OnDemandFragment
import ondemand.ui.OnDemandListener
import ondemanddetail.OnDemandDetailFragment
import app.ixriria.DownloadsHost
import app.ixriria.IxriRiaFragment
import ondemand.OnDemandSearchFragment
import ondemand.OnDemandSearchHost
import banner.BannerAction
import banner.BannerInfo
import app.player2.PlayerManager
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator
import app.binding.text.ActivityBindingDelegate
import app.core.internal.ActivityViewModelLazy as ViewModelDelegate
import download.DownloadRequest
import share.ShareSheet

@AndroidEntryPoint
open class OnDemandActivity : Hilt_OnDemandActivity(), OnDemandActivityVM.OnDemandActivityView, OnDemandListener, OnDemandSearchHost, DownloadsHost, PhoneAndTabletPlayBarVM.PlayBarHost {

    private val binding: ActivityOnDemandBinding by ActivityBindingDelegate(LayoutIds.activity_on_demand)
    private val viewModel: OnDemandActivityVM by ViewModelDelegate(this, OnDemandActivityVM::class, null) {
        defaultViewModelProviderFactory
    }

    // First fragment depends on the page type passed in the intent extras.
    override val playerController: PlayerBarController by createMultiStackNavigator(1, ViewIds.fl_content) {
        when (pageType) {
            PageNavigator2.Page.ON_DEMAND -> OnDemandFragment.newInstance(
                intent.extras?.getString("feature_id"),
                intent.extras?.getString("feed_id")
            )
            PageNavigator2.Page.ON_DEMAND_DOWNLOADS -> IxriRiaFragment()
            PageNavigator2.Page.ON_DEMAND_DETAIL -> {
                // Takes the first item whose theId equals the "on_demand_item_id" extra; a missing
                // id, or one not in getODItems(), leaves item null and the page starts empty.
                val item = intent.extras?.getString("on_demand_item_id")?.let { itemId ->
                    ODFeedRepo.getODItems().firstOrNull { it.theId == itemId }
                }
                if (item != null) OnDemandDetailFragment.newInstance(item) else Fragment()
            }
            else -> Fragment()
        }
    }

    /**
     * Same lookup as the news screen: null extras give NOT_DEFINED, and extras without
     * "page_ordinal" give fromValue(0).
     */
    private val pageType: PageNavigator2.Page get() {
        return intent.extras?.getInt("page_ordinal")?.let {
            PageNavigator2.Page.fromValue(it)
        } ?: PageNavigator2.Page.NOT_DEFINED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isCoreMissing is true, onCreate stops after super, so no host is set and
        // openOnDemand is not called.
        if (isCoreMissing) return
        viewModel.setHost(this)
        // Gets the same feature and feed ids that the feed page's first fragment read from the
        // extras.
        viewModel.openOnDemand(
            intent.extras?.getString("feature_id"),
            intent.extras?.getString("feed_id"),
            this,
            this
        )
    }

    /**
     * The property and getNavigator below return the same navigator object, so both interfaces see
     * one page navigator.
     */
    override val pageNavigator: PageNavigator2 get() = OnDemandPageNavigator

    // The downloads and on-demand pages' navigator, sharing and downloads.
    override fun getNavigator(): PageNavigator2 = OnDemandPageNavigator

    override fun shareTrack(track: ShareSheet) = share(track)

    override fun onDownload(downloadRequest: DownloadRequest) = download(downloadRequest)

    override fun searchOnDemand(query: String?, featureId: String?) {
        // The callback receives the query before the feature id, but newInstance is given the
        // feature id first.
        playerController.push(OnDemandSearchFragment.newInstance(featureId, query))
    }

    // The search page's results open, share and download like the feed page's.
    override fun selectOdItem(odItem: ODItem) = showOnDemandDetail(odItem)

    /**
     * Banner metadata and its actions are handed unchanged to the play bar host's showMetadata.
     */
    override fun showActions(metadata: BannerInfo, actions: List<BannerAction>) = showMetadata(metadata, actions)

    /**
     * Both onDownload and enqueueDownload end in the same download call, so either interface
     * starts a download the same way.
     */
    override fun enqueueDownload(downloadRequest: DownloadRequest) = download(downloadRequest)

    override fun showOnDemandDetail(odItem: ODItem) {
        // Each selection pushes a new detail fragment, so Back returns to the feed or search page
        // that made it.
        playerController.push(OnDemandDetailFragment.newInstance(odItem))
    }

    override fun showIxriRia() {
        // The view model's play runs before the downloads page is pushed.
        viewModel.play()
        playerController.push(IxriRiaFragment())
    }

    override fun setupMediaRouteButton() {
        // The indicator drawable is set before the drawer's button is attached and routes are
        // refreshed.
        binding.drawer.castButton.setRemoteIndicatorDrawable(MediaRouteButtonDrawables.getDrawableOf(this))
        with(PlayerManager) {
            attachMediaRouteButton(binding.drawer.castButton)
            refreshRoutes()
        }
        // Show the drawable's current state at once instead of animating to it.
        binding.drawer.castButton.jumpDrawablesToCurrentState()
    }

    override fun onViewModelBound(vm: OnDemandActivityVM) {
        // Only after this call does the layout's viewModel variable hold the activity's view
        // model.
        binding.setViewModel(vm)
    }

    companion object

}
