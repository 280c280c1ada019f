/*
 * Backs the social feed page by exposing the observable items of the first SOCIAL feature and
 * turning item callbacks into host and navigator actions. start must run first, because it stores
 * the navigator, station id and feature id that the callbacks and pull-to-refresh read. Share
 * requests go to the host as a banner or a share sheet, and item taps open the WEB page. On
 * clearing, the last disposer received from the adapter is disposed.
 */
package com.renvolia.templateapp.viewmodel.fragment.social

import androidx.lifecycle.MutableLiveData
import app.binding.adapters.SocialItemsCallback
import app.core.internal.StationManager
import disposable.Disposable
import app.livedata.HostedViewModel
import app.livedata.LiveDataHolder
import app.navigation.PageNavigator2
import app.navigation.PageNavigator2.Page
import app.navigation.socialShare
import aim.ui.ext.CommonBindingData
import banner.BannerAction
import banner.BannerInfo
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.social.SocialFeedRepo
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.core.styles.Styles
import share.ShareSheet

class SocialFragmentVM : HostedViewModel<SocialFragmentVM.SocialView>() {

    /**
     * Null until start, so callbacks that navigate do nothing before then.
     */
    private var navigator: PageNavigator2? = null
    private var disposer: Disposable? = null
    private var stationId: String? = null
    private var featureId: String? = null

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings

    var feature: Startup.Station.Feature? = null; private set

    val items = LiveDataHolder<List<SocialItem>>()
    val itemCallbacks = object : SocialItemsCallback {
        override fun addDisposable(disposer: Disposable) {
            // Only the most recent disposer is held, and onCleared disposes that one.
            this@SocialFragmentVM.disposer = disposer
        }

        override fun showShareSheet(metadata: BannerInfo, actions: List<BannerAction>) {
            host?.showBanner(metadata, actions)
        }

        override fun onShareConfirmed(socialItem: SocialItem) {
            // Text is preferred over caption; when both are null the title is empty, and a missing
            // link becomes an empty url.
            val text = socialItem.text ?: socialItem.caption
            host?.showShare(socialShare(title = text ?: "", url = socialItem.linkUrl ?: ""))
        }

        override fun onItemSelected(item: SocialItem) {
            // The tapped item goes to the WEB page as content together with the social feature.
            navigator?.handlePage(Page.WEB, feature, null, item)
        }
    }
    val loading = MutableLiveData<Boolean>()
    var refreshAction: CommonBindingData? = object : CommonBindingData {
        override fun onRefresh() {
            // The ids are copied to locals so the null check also smart-casts them; without both,
            // a refresh fetches nothing and loading is left as it is.
            val sid = stationId
            val fid = featureId
            if (sid != null && fid != null) {
                StationManager.fetchSocialFeed(sid, fid) {
                    // Loading is cleared only in the fetch's completion callback.
                    loading.value = false
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposer?.dispose()
        disposer = null
        refreshAction = null
    }

    fun start(navigator: PageNavigator2?) {
        // Only the first SOCIAL feature is used; its id becomes featureId for refreshes.
        feature = StationManager.getFeaturesOfType(FeatureType.SOCIAL).firstOrNull()
        stationId = StationManager.currentStation?.stationId
        featureId = feature?.id
        this.navigator = navigator
        navigator?.setPageAndNotifyListeners(Page.SOCIAL, feature)
        // Without a feature id an empty MutableLiveData is used, so items.data is set either way
        // and the view shows no items.
        items.data = (feature?.id?.let {
            SocialFeedRepo.getObservableSocialItemsForFeature(it)
        } ?: MutableLiveData())
        // Called after items are wired, so the host can observe them at once.
        host?.onViewModelBound(this)
    }

    interface SocialView : HostedViewModel.ViewModelHost<SocialFragmentVM> {
        fun showBanner(bannerInfo: BannerInfo, bannerActions: List<BannerAction>)
        fun showShare(sheet: ShareSheet)
    }

}
