/*
 * Ten static aliases of View.setRoundedCorners. Each passes the enabled flag, radius, style and
 * border colour through unchanged, so every binding name gives the same corner setup.
 */
package view.corners

import android.view.View

/**
 * setRoundedCorners (view, enabled, radius in dp, corner style, border colour) under the names
 * the binding classes call it by.
 */
object EnabledBindingAdapter {
    @JvmStatic fun setEnabled(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun applyCorners(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun applyViewOptions(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun bind(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun binding(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun enabledStateBindings(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun setBorder(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun setCornerStyle(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    @JvmStatic fun setEnabledState(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
    /**
     * All ten must keep the same parameters, or one binding name would treat the same attribute
     * values differently from the others.
     */
    @JvmStatic fun setOutline(view: View, enabled: Boolean?, radiusDp: Float?, style: CornerStyle?, borderColor: Int?) = view.setRoundedCorners(enabled, radiusDp, style, borderColor)
}
