/*
 * Maps a nullable visibility flag onto the card; null hides it.
 */
@file:JvmName("PlayBarExpandedCardBindingsKt")

package app.binding.adapters

import com.renvolia.templateapp.view.view.PlayBarExpandedCard

fun PlayBarExpandedCard.setExpandedVisible(visible: Boolean?) {
    if (visible == true) show() else hide()
}
