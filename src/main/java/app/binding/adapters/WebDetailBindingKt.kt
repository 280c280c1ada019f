/*
 * Binds a feature's web links to a WebDetailItemRecyclerView. It picks a grid or list layout
 * manager from the feature layout, attaches a WebLinkListAdapter, and can add bottom padding. The
 * disposer is also the adapter's click listener, and on disposal it clears the adapter.
 */
@file:JvmName("WebDetailBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.internal.StationManager
import com.renvolia.templateapp.app.generated.R
import app.weblinks.WebLinkListAdapter
import com.renvolia.templateapp.core.languages.LanguagesFeedRepo
import com.renvolia.templateapp.core.startup.Startup.LayoutType
import com.renvolia.templateapp.core.startup.Startup.Station.Feature
import com.renvolia.templateapp.core.startup.Startup.Station.Link
import com.renvolia.templateapp.view.view.WebDetailItemRecyclerView
import disposable.Disposable
import kotlin.math.roundToInt

fun WebDetailItemRecyclerView.bindWebDetail(
    feature: Feature?,
    links: List<Link>?,
    lifecycleOwner: LifecycleOwner?,
    disposer: WebDetailCallback?,
    applyPadding: Boolean
) {
    lifecycleOwner ?: return
    feature ?: return
    // THEME_TWO and THEME_THREE give two columns; every other value, null included, gives one
    // vertical list, and the adapter then receives THEME_ONE for null.
    layoutManager = when (feature.layout) {
        LayoutType.THEME_TWO,
        LayoutType.THEME_THREE -> GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        else -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    setAdapter((WebLinkListAdapter(
        context,
        lifecycleOwner,
        feature.layout ?: LayoutType.THEME_ONE,
        LanguagesFeedRepo.strings,
        StationManager.style,
        links ?: listOf(),
        feature,
        disposer)).also {
        if (applyPadding) {
            // The dimension is a float in pixels and is rounded, e.g. 47.5 becomes 48; only the
            // bottom edge changes.
            val bottomPadding = context.resources.getDimension(R.dimen.list_bottom_padding)
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                bottomPadding.roundToInt()
            )
            // With clipping off, rows scroll through the padded strip rather than stopping above
            // it.
            clipToPadding = false
            clipChildren = false
        }
    })
    disposer?.addDisposable(object : Disposable {
        override fun dispose() {
            this@bindWebDetail.clearAdapter()
        }
    })
}
