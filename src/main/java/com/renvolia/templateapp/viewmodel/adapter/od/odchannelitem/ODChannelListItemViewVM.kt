/*
 * Wraps the per-channel item view model for a list row: bind keeps the feature and feed and
 * forwards both to the lazily created ODChannelItemViewVM, and openFeed hands the stored feed to
 * the host.
 */
package com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem

import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel

class ODChannelListItemViewVM : HostedViewModel<ODChannelListItemViewVM.Callback>() {

    val itemViewModel: ODChannelItemViewVM by LazyViewModel(
        this,
        ODChannelItemViewVM::class
    )

    private var feed: Startup.Station.Feed? = null
    private var feature: Startup.Station.Feature? = null

    fun bind(feature: Startup.Station.Feature, channel: Startup.Station.Feed) {
        this.feed = channel
        this.feature = feature
        itemViewModel.bind(feature, channel)
    }

    fun openFeed() {
        // Does nothing before bind or without a host.
        feed?.let {
            host?.showFeed(it)
        }
    }

    interface Callback : HostedViewModel.ViewModelHost<ODChannelListItemViewVM> {
        fun showFeed(feed: Startup.Station.Feed)
    }

}
