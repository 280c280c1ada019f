/*
 * Gives the other-apps list its adapter, optionally extends the bottom padding, and lets the
 * callback's disposal release the adapter.
 */
@file:JvmName("OtherAppsRecyclerViewKt")
package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.generated.R.dimen as DimenRes
import app.ui.otherapps.OtherAppAdapter
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.OtherAppsRecyclerView
import disposable.Disposable
import kotlin.math.roundToInt

fun OtherAppsRecyclerView.setupOtherApps(
    apps: List<Startup.Station.App>?,
    lifecycleOwner: LifecycleOwner?,
    callback: OtherAppsCallback?,
    addBottomPadding: Boolean
){
    // With no lifecycle owner the adapter is skipped, but padding and the disposable still apply;
    // the apps are copied into a mutable list, empty when null.
    if (lifecycleOwner != null) setOtherAppsAdapter(OtherAppAdapter(context, lifecycleOwner, (apps ?: emptyList()).toMutableList(), callback))
    if (addBottomPadding) {
        val bottomPadding = context.resources.getDimension(DimenRes.list_bottom_padding).roundToInt()
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            bottomPadding
        )
        // Clipping is off so items can draw into the added bottom padding.
        clipToPadding = false
        clipChildren = false
    }
    callback?.addDisposable(object: Disposable{
        override fun dispose() {
            releaseAdapter()
        }

    })
}
