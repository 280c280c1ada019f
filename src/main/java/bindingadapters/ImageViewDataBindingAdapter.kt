package bindingadapters

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import app.extensions.colorInt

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
        hex?.let { ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(it.colorInt())) }
    }
}
