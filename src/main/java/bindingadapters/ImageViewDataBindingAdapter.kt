/*
 * Static helpers for icon images. @JvmStatic lets generated binding code call them as plain static
 * methods.
 */
package bindingadapters

import aim.ui.ext.setTintColor
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Binding adapters of icon images: the icon drawable and its tint from a styles-feed hex colour.
 */
object ImageViewDataBindingAdapter {

    /** Resource 0 (no icon) leaves the image as it is. */
    @JvmStatic
    fun setIconRes(view: ImageView, @DrawableRes iconRes: Int) {
        if (iconRes != 0) view.setImageResource(iconRes)
    }

    /** A null hex leaves the icon's tint as it is. */
    @JvmStatic
    fun setIconColorHex(view: ImageView, hex: String?) {
        // The hex string is passed on untouched; parsing it, and handling null, are left to
        // setTintColor.
        view.setTintColor(hex)
    }
}
