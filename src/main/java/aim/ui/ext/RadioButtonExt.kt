/*
 * Binding adapters for radio buttons. The JvmName fixes the Java class name that generated binding
 * code calls these functions through. Each adapter ignores null input, so the button keeps its
 * layout values.
 */
@file:JvmName("RadioButtonExtKt")

package aim.ui.ext

import android.content.res.ColorStateList
import android.util.TypedValue
import android.widget.RadioButton
import app.extensions.colorInt
import app.binding.text.setTextColorHex

/**
 * The sleep timer's radio buttons: label colour and size from the style, and the button tinted
 * with the primary colour when checked and the default colour otherwise. Null values leave the
 * button as it is.
 */
fun RadioButton.setButtonTextColor(hex: String?) = setTextColorHex(hex)

fun RadioButton.setButtonTextSize(size: Float?) {
    // The size is read in sp, so it follows the user's font scale.
    size?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
}

fun RadioButton.setButtonTintsFromStrings(checkedHex: String?, uncheckedHex: String?) {
    // The tint is set only when both colours are given, so a button never ends up with just one of
    // its two states coloured.
    if (checkedHex == null || uncheckedHex == null) return
    // State lists match in order: the checked entry first, then the empty set, which matches every
    // other state.
    buttonTintList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(checkedHex.colorInt(), uncheckedHex.colorInt())
    )
}
