/*
 * Binding helpers for button text: the size in scaled pixels, with null becoming 0, and text
 * colours given as ints or as colour strings parsed through a cached parser.
 */
package aim.ui.ext

import android.content.res.ColorStateList
import android.util.TypedValue
import app.extensions.parseColorCached as colorInt
import com.renvolia.framework.mvvvm.view.AimButton

fun AimButton.bindTextSize(size: Float?) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size ?: 0f)
}

/**
 * A null string leaves the current colour unchanged.
 */
fun AimButton.bindTextColor(s: String?) {
    s?.apply { setTextColor(colorInt(this)) }
}

fun AimButton.bindTextColors(selectedTextColor: Int?, defaultTextColor: Int?) {
    // Both colours are required. For example, a pressed colour with a null default leaves the text
    // colour unchanged. The pressed entry comes first, and the empty state set catches every other
    // state.
    if (selectedTextColor != null && defaultTextColor != null) {
        setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(
                        android.R.attr.state_pressed
                    ),
                    IntArray(0)
                ),
                intArrayOf(
                    selectedTextColor,
                    defaultTextColor
                )
            )
        )
    }
}

fun AimButton.bindTextColorsFromStrings(selectedTextColor: String?, defaultTextColor: String?) {
    bindTextColors(
        selectedTextColor?.run {
            colorInt(
                this
            )
        },
        defaultTextColor?.run { colorInt(this) }
    )
}
