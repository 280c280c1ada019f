/*
 * A card for the expanded play bar that ties its visibility to a back-press callback: show makes
 * it visible and registers the callback with the host activity, hide makes it gone and disables
 * the callback.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.base.CoreActivity
import com.renvolia.framework.mvvvm.view.AIMCardView
import view.corners.getActivity

class PlayBarExpandedCard(context: Context, attrs: AttributeSet): AIMCardView(context, attrs) {

    val backPressedCallback: OnBackPressedCallback

    init {
        backPressedCallback = PlayBarExpandedBackCallback(this)
    }

    fun hide() {
        visibility = View.GONE
        backPressedCallback.isEnabled = false
    }

    fun show() {
        visibility = View.VISIBLE
        // The cast throws unless the host activity is a CoreActivity or none is found; with none,
        // the callback is neither registered nor enabled.
        val activity = getActivity() as CoreActivity?

        activity?.let {
            it.onBackPressedDispatcher.addCallback(it, backPressedCallback)
            backPressedCallback.isEnabled = true
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
       if (!gainFocus) {
           visibility = GONE
       }
    }

 }
