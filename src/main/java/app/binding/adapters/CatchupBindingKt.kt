/*
 * Fills a catchup episode list with a ScheduleCatchupAdapter built from the episodes and the first
 * SCHEDULE feature, and can add bottom list padding. The callback is also the disposal host, and
 * its Disposable clears the adapter.
 */
@file:JvmName("CatchupBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.core.internal.StationManager
import com.renvolia.templateapp.app.generated.R
import app.schedule.ScheduleCatchupAdapter
import com.renvolia.templateapp.core.schedule.Episode
import com.renvolia.templateapp.core.startup.Startup.FeatureType
import com.renvolia.templateapp.view.view.CatchupItemRecyclerView
import disposable.Disposable
import kotlin.math.roundToInt

fun CatchupItemRecyclerView.bindCatchup(
    catchupItems: List<Episode>?,
    lifecycleOwner: LifecycleOwner?,
    disposer: CatchupCallback?,
    applyPadding: Boolean
) {
    // Without a lifecycle owner the view keeps its current adapter and no disposable is
    // registered.
    lifecycleOwner ?: return
    setAdapter((ScheduleCatchupAdapter(
        context,
        lifecycleOwner,
        catchupItems ?: listOf(),
        disposer,
        StationManager.getFeaturesByType(FeatureType.SCHEDULE).first()
    )).also {
        if (applyPadding) {
            // The dimension comes back in pixels as a float and is rounded, e.g. 72.5 becomes 73;
            // only the bottom edge changes.
            val bottomPadding = context.resources.getDimension(R.dimen.list_bottom_padding)
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                bottomPadding.roundToInt()
            )
            // With clipping off, rows scroll into the padded area instead of being cut off above
            // it.
            clipToPadding = false
            clipChildren = false
        }
    })

    disposer?.addDisposable(object : Disposable {
        override fun dispose() {
            this@bindCatchup.clearAdapter()
        }
    })
}
