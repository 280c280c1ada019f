/*
 * Flips the card to the bound state; a null value leaves it unchanged.
 */
@file:JvmName("CardFlipperBindingKt")

package app.binding.adapters

import com.renvolia.templateapp.view.view.CardFlipper

fun CardFlipper.bindFlip(flip: Boolean?) {
    flip ?: return

    this.flip(flip)
}
