package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od.channel

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.adapter.od.odchannelitem.ODChannelItemViewVM

/**
 * VeltaRio item for OD channel item view
 */
class VeltaRioODChannelItemViewVM : HostedViewModel<VeltaRioODChannelItemViewVM.OdChannelItemListener>() {

    /**
     * The host gets the feed to open; feature is kept only for the child bind.
     */
    interface OdChannelItemListener : ViewModelHost<VeltaRioODChannelItemViewVM> {
        fun openFeed(feed: Startup.Station.Feed)
    }

    /** ODChannelItemViewVM **/
    val odChannelItemViewVm by LazyViewModel(this, ODChannelItemViewVM::class)

    /** OD channel **/
    private var channel: Startup.Station.Feed? = null

    /** Feature **/
    private var feature: Startup.Station.Feature? = null

    /** Style for the items */
    lateinit var style: Styles.Style

    /**
     * Bind
     * @param feature the feature that the channel belongs to
     * @param channel ODChannel to bind to
     */
    fun bind(feature: Startup.Station.Feature, channel: Startup.Station.Feed) {
        // set the channel
        this.channel = channel
        // set the feature
        this.feature = feature
        // bind to vm
        odChannelItemViewVm.bind(feature, channel)
    }

    /**
     * On clicked by user
     */
    fun onItemClicked() {
        // A click before bind does nothing.
        val channel = channel ?: return
        host?.openFeed(channel)
    }

}
