/*
 * Holds the state for a YouTube player screen. load resolves a feature, a feed, a one-time
 * snapshot of the sorted items and a start position, then notifies the host, which reads them
 * through the getters. The disposable handed in through the callback is released when the view
 * model is activated.
 */
package com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro

import app.livedata.HostedViewModel
import app.binding.adapters.YouTubeCallback
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.core.youtube.YouTubeFeedRepo
import com.renvolia.templateapp.core.youtube.YouTubeItem
import app.core.internal.StationManager
import disposable.Disposable

class RenmeTroFragmentVM : HostedViewModel<RenmeTroFragmentVM.View>() {

    private var disposable: Disposable? = null

    private val disposerListener = object : YouTubeCallback {
        override fun addDisposable(disposer: Disposable) {
            disposable = disposer
        }
    }

    fun getDisposerListener(): YouTubeCallback = disposerListener

    lateinit var style: Styles.Style

    override fun onActivated() {
        super.onActivated()
        disposable?.dispose()
        disposable = null
    }

    private var feature: Startup.Station.Feature? = null
    fun getFeature(): Startup.Station.Feature? = feature
    private var feed: Startup.Station.Feed? = null
    fun getFeed(): Startup.Station.Feed? = feed

    private var startIndex: Int? = null
    fun getStartIndex(): Int? = startIndex

    private var items: List<YouTubeItem>? = null
    fun getItems(): List<YouTubeItem>? = items

    fun load(featureId: String?, feedId: String?, startIndex: Int?) {
        // A null start index becomes 0.
        this@RenmeTroFragmentVM.startIndex = startIndex ?: 0
        feature = featureId?.let { StationManager.getFeatureById(it) }
        // feed stays null unless both the feed id and the resolved feature are present.
        feed = if (feedId != null && feature != null) feature?.getFeedById(feedId) else null
        // Reads the LiveData's current value once, so later repo updates do not reach items; a
        // null feed id or a missing repo entry leaves items null.
        items = feedId?.let { YouTubeFeedRepo.getSortedYouTubeItemsFor(it)?.value }
        host?.onViewModelBound(this@RenmeTroFragmentVM)
    }

    interface View : HostedViewModel.ViewModelHost<RenmeTroFragmentVM>
}
