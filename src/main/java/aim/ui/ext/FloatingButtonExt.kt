/*
 * Two binding adapters for the home page's floating action button. Each ignores a missing value,
 * so the icon and tint from the layout stay.
 */
package aim.ui.ext

import android.content.res.ColorStateList
import app.extensions.colorInt
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Binding adapters of the home page's floating action button (HomeFragmentBinding2,
 * HomeTwoFragmentBinding).
 */

/** Sets the button's icon; the layouts pass -1 for "keep the icon the layout gives", so only a real id is applied. */
fun FloatingActionButton.setFabIconRes(iconRes: Int) {
    // Zero also counts as no icon, because only ids above zero are applied.
    if (iconRes > 0) setImageResource(iconRes)
}

/** Tints the button with the colour code (a hex string); null leaves the tint as it is. */
fun FloatingActionButton.setFabBackground(color: String?) {
    color?.let { backgroundTintList = ColorStateList.valueOf(it.colorInt()) }
}
