/*
 * View helpers that find a view's host activity, give it an id, search child trees by tag or type,
 * set margins and clip views to rounded corners. setRoundedCorners fills in a default radius and
 * style, then applyRoundedCorners installs an outline provider, turns on clipping and optionally
 * adds a border. Every binding function at the end of the file forwards to setRoundedCorners
 * whatever its name, so none of them changes visibility or margins.
 */
@file:JvmName("VisibilityBindingAdapter")

package view.corners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import app.generated.R.dimen as Dimens

/**
 * Walks the ContextWrapper chain down to the first Activity; it returns null for an application
 * context or a chain that holds no Activity.
 */
fun View.getActivity(): Activity? {
    var mContext: Context? = context
    while (mContext is ContextWrapper) {
        if (mContext is Activity) return mContext
        mContext = mContext.baseContext
    }
    return null
}

fun View.ensureViewId(): Int {
    // -1 is View.NO_ID; a generated id is kept, so repeated calls return the same value.
    if (id == -1) {
        id = ViewCompat.generateViewId()
    }
    return id
}

/**
 * Depth-first over all descendants, not the receiver itself; with resId it compares the keyed tag,
 * otherwise the plain tag, using equals.
 */
fun ViewGroup.findChildrenByTag(tag: Any, resId: Int?): List<View> {
    val views = ArrayList<View>()
    val count = childCount
    var viewTag: Any?
    var v: View
    for (x in 0 until count) {
        v = getChildAt(x)
        viewTag = if (resId != null) v.getTag(resId) else v.tag
        if (viewTag != null && viewTag == tag) views.add(v)
        if (v is ViewGroup) views.addAll(v.findChildrenByTag(tag, resId))
    }
    return views
}

fun <T : View> ViewGroup.findChildrenByType(type: Class<T>): List<T> {

    val views = ArrayList<T>()
    val count = childCount
    var v: View
    for (x in 0 until count) {

        v = getChildAt(x)
        // A nested group's matches are added before the group itself, so a matching ViewGroup
        // comes after its own descendants.
        if (v is ViewGroup) views.addAll(v.findChildrenByType(type))

        if (type.isInstance(v))  views.add(type.cast(v))
        
    }
    
    return views.toList()

}

fun setMarginEnd(view: View, end: Float) {
    // Throws if the params are not MarginLayoutParams; the float is truncated, so 12.7 becomes 12.
    // Reassigning layoutParams requests a new layout.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginEnd = end.toInt()
    view.layoutParams = layoutParams
}

fun setMarginStart(view: View, start: Float) {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.marginStart = start.toInt()
    view.layoutParams = layoutParams
}

fun View.setRoundedCorners(
        setCornerRadius: Boolean?,
        cornerRadiusDP: Float?,
        roundedCornerType: CornerStyle?,
        borderColor: Int?
) {

    // Only an explicit false skips; null counts as enabled. The default dimen is converted back to
    // dp so applyRoundedCorners can convert it again, for example 24px at density 3 gives 8dp and
    // then 24px.
    if (setCornerRadius == false) return

    applyRoundedCorners(this,
            cornerRadiusDP ?: (context.resources.getDimension(Dimens.defaultCornerRadius) / context.resources.displayMetrics.density),
            roundedCornerType ?: CornerStyle.ALL_CORNERS,
            borderColor
    )

}

fun applyRoundedCorners(
        view: View,
        cornerRadiusDP: Float,
        roundedCornerType: CornerStyle,
        borderColor: Int?) {

    // Truncated to whole pixels, so 7dp at density 2.5 gives 17.5 and then 17.
    val cornerRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDP, view.context?.resources?.displayMetrics
    ).toInt()

    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val width = view.width
            val height = view.height
            // Pushing the rect past one edge leaves only the opposite corners visibly rounded
            when (roundedCornerType) {
                CornerStyle.TOP_CORNERS -> {
                    // With height 100 and radius 20, the rect spans 0..120, so the rounded bottom
                    // corners fall outside the view and are clipped away.
                    outline.setRoundRect(0, 0, width, height + cornerRadiusPx, cornerRadiusPx.toFloat())
                }
                CornerStyle.BOTTOM_CORNERS -> {
                    outline.setRoundRect(0, 0 - cornerRadiusPx, width, height, cornerRadiusPx.toFloat())
                }
                CornerStyle.ALL_CORNERS -> {
                    outline.setRoundRect(0, 0, width, height, cornerRadiusPx.toFloat())
                }
            }
        }
    }

    // Without this the outline would only shape shadows and would not clip the content.
    view.clipToOutline = true

    if (borderColor != null) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // The stroke is a fixed 2px, not scaled by density, and the drawable replaces any existing
        // foreground.
        drawable.setStroke(2, borderColor)
        drawable.cornerRadius = cornerRadiusPx.toFloat()
        view.foreground = drawable
    }

}

/*
 * The names the binding classes call setRoundedCorners by (view, enabled, radius in dp, corner
 * style, border colour).
 */
fun applyStyle(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
/**
 * Each of these only applies rounded corners, exactly as applyStyle above does.
 */
fun applyVisibility(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
fun bind(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
fun bindClickState(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
fun bindVisibility(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
fun setGone(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
fun setVisibility(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
fun setVisible(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
