/*
 * Row wrapper for a web link. bind forwards the feature and link to a lazily created detail child
 * and keeps the link, so that a click can report it to the host through onLinkSelected.
 */
package com.renvolia.templateapp.viewmodel.adapter.web

import com.renvolia.templateapp.core.startup.Startup
import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel

class WebDetailListItemViewVM : HostedViewModel<WebDetailListItemViewVM.WebDetailListItemListener>() {

    interface WebDetailListItemListener : HostedViewModel.ViewModelHost<WebDetailListItemViewVM> {
        fun onLinkSelected(link: Startup.Station.Link)
    }

    private var feature: Startup.Station.Feature? = null
    private var webLink: Startup.Station.Link? = null

    val detailVM by LazyViewModel(this, WebDetailItemViewVM::class)

    fun bind(feature: Startup.Station.Feature, webLink: Startup.Station.Link) {
        this.webLink = webLink
        this.feature = feature

        detailVM.bind(feature,webLink)
    }

    /**
     * A click before bind is a no-op because webLink is still null.
     */
    fun onLinkClicked() {
        webLink?.apply {
            host?.onLinkSelected(this)
        }
    }
}
