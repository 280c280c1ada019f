/*
 * A back-press callback, enabled from construction, that collapses the given expanded play bar
 * card.
 */
package com.renvolia.templateapp.view.view

import androidx.activity.OnBackPressedCallback
import app.binding.adapters.setExpandedVisible

class PlayBarExpandedBackCallback(private val card: PlayBarExpandedCard) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        card.setExpandedVisible(false)
    }
}
