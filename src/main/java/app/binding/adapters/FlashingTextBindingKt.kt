/*
 * Starts flashing the text when the flag is true and stops it otherwise.
 */
@file:JvmName("FlashingTextBindingKt")

package app.binding.adapters

import com.renvolia.templateapp.view.view.FlashingTextView

fun FlashingTextView.setFlashing(isFlashing: Boolean) {
    if (isFlashing) {
        startFlashing()
    } else {
        stopFlashing()
    }
}
