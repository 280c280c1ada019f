@file:JvmName("VeltaRioItemBindingsKt")

package app.binding.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import disposable.Disposable as Disposable2
import app.social.SocialLinksBuilder
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView
import com.renvolia.templateapp.view.view.FlexboxLayoutManagerFixedRow
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

/**
 * Binds a content belt row; returns without touching the view until the lifecycle owner, feature
 * and layout type are all present.
 */
fun VeltaRioItemRecyclerView.configure(feature: Startup.Station.Feature?, type: Startup.LayoutType?, lifecycleOwner: LifecycleOwner?, callback: FeatureCallback?) {
    if (lifecycleOwner == null || feature == null || type == null) return

    // Provide the layout manager based on the numbers of rows in the feature
    layoutManager = when {

        // Multi-row features scroll horizontally with one span per row, e.g. rows = 3 gives a
        // three-row horizontal grid.
        (feature.rows ?: 0) > 1 -> GridLayoutManager(context, feature.rows!!, LinearLayoutManager.HORIZONTAL, false)

        // Only a social belt with more than four links gets the fixed-row flexbox; four or fewer
        // fall through to a single horizontal row.
        feature.type == Startup.FeatureType.SOCIAL_BELT && (SocialLinksBuilder.getSocialLinks()?.size ?: 0) > 4 -> {
            FlexboxLayoutManagerFixedRow(context, 3).apply {
                justifyContent = JustifyContent.CENTER
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
        }

        else -> LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    }

    // We need to snap the first visible item so it is always aligned with the left edge
    val snapHelper = com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START)
    // The snap helper is attached before the adapter so it can be consulted from the insert
    // observer below.
    snapHelper.attachToRecyclerView(this)

    // Social links should be centred
    if (feature.type == Startup.FeatureType.SOCIAL_BELT) {
        // Replaces any layout params from the layout file, so the belt wraps its content and
        // centres inside a FrameLayout parent.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    // Set the adapter
    setFactory(FeedController(feature, type, callback), lifecycleOwner)

    // Ensure we scroll to position 0 when adapter has items
    adapter?.let {
        it.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only an insert at the head of the list triggers the scroll, so appended pages do not
            // jump the belt back to the start.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Scroll to item 0 if the positionStart is also 0
                if (positionStart == 0 && snapHelper.currentSnappedPosition <= 1) scrollToPosition(positionStart)
            }
        })
    }

    // Without a callback nothing clears the adapter, so the belt keeps its adapter until the view
    // itself goes away.
    callback?.addDisposable(object : Disposable2 {
        override fun dispose() {
            clearAdapter()
        }
    })
}
