/*
 * Sets up the on-demand channels recycler view: it picks a grid or a list from the feature's
 * layout theme and attaches a channel list adapter with the current strings and style. It can add
 * scrollable bottom padding and registers cleanup that releases the adapter.
 */
@file:JvmName("OdChannelsBindings")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.channels.list.ChannelListAdapter
import app.core.internal.StationManager
import app.generated.R.dimen as DimenRes
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.ODChannelsRecyclerView
import kotlin.math.roundToInt
import disposable.Disposable as Disposable2

fun ODChannelsRecyclerView.setOdChannels(
    feature: Startup.Station.Feature?,
    list: List<Startup.Station.Feed>?,
    lifecycleOwner: LifecycleOwner?,
    odChannelsListener: OdChannelsCallback?,
    withPadding: Boolean
) {
    // Nothing is bound unless both a lifecycle owner and a feature are given.
    lifecycleOwner ?: return
    feature ?: return

    // THEME_TWO and THEME_THREE give a 2-column grid; any other or null layout gives a single
    // vertical list.
    val layoutManager = if (feature.layout == Startup.LayoutType.THEME_TWO || feature.layout == Startup.LayoutType.THEME_THREE) {
        GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
    } else {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    this.layoutManager = layoutManager
    // A null layout is passed on as THEME_ONE and a null list as empty.
    val adapter = ChannelListAdapter(context, lifecycleOwner, feature.layout ?: Startup.LayoutType.THEME_ONE, LanguagesFeedRepo.strings, StationManager.style, list ?: listOf(), feature, odChannelsListener)
    setAdapter(adapter)

    if (withPadding) {
        val dimen = DimenRes.home_station_switcher_list_padding_bottom
        val paddingPixel = context.resources.getDimension(dimen)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingPixel.roundToInt())
        clipToPadding = false
        clipChildren = false
    }

    odChannelsListener?.apply {
        addDisposable(object : Disposable2 {
            override fun dispose() {
                this@setOdChannels.releaseAdapter()
            }
        })
    }
}
