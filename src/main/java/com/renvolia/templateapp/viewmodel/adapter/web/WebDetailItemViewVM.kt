/*
 * Display state for one web link row. bind copies the link's thumbnail URL and title, derives a
 * feature colour from the current station id and the feature id, and only then notifies the host.
 * The host can therefore read the new values from inside onItemBound.
 */
package com.renvolia.templateapp.viewmodel.adapter.web

import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import features.FeatureColorKey
import app.livedata.HostedViewModel
import app.theme.ColorCode

class WebDetailItemViewVM(val style: Styles.Style, private val strings: Languages.Language.Strings) : HostedViewModel<WebDetailItemViewVM.WebDetailItemListener>() {

    interface WebDetailItemListener : HostedViewModel.ViewModelHost<WebDetailItemViewVM> {
        fun onItemBound(viewModel: WebDetailItemViewVM)
    }

    private var feature: Startup.Station.Feature? = null
    private var webLink: Startup.Station.Link? = null

    var thumbnailUrl: String? = null
        private set

    var title: String? = null
        private set

    /**
     * This lateinit field is never assigned in this class, so it must be set from outside before
     * anything reads it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var primaryColor: ColorCode

    var featureColor: Int? = null
        private set

    fun bind(feature: Startup.Station.Feature, webLink: Startup.Station.Link) {
        this.webLink = webLink
        this.feature = feature

        thumbnailUrl = webLink.thumbnailImageUrl
        title = webLink.title
        val featureId = feature.id
        val stationId = StationManager.getCurrentStation()?.stationId
        // Keeps the previous colour when the station or feature id is missing
        if (stationId != null && featureId != null) {
            // The colour is looked up through a key built from the station id and feature id pair,
            // so the same feature on another station can give a different colour.
            featureColor = FeatureColorKey(stationId, featureId).value()
        }

        // Notifying last means onItemBound sees the thumbnail, title and colour from this call.
        host?.onItemBound(this)
    }

    //-------------------------------------------------------------------------------------------------
    // Lifecycle
    //-------------------------------------------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()
    }
}
