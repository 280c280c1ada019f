/*
 * A play button that is made focusable when it is built. An ElevationAnimator bound to it scales
 * the view up when focus arrives and back down when focus leaves. Each instance gets a tag made of
 * its log tag plus a random int from a generator shared by the class.
 */
package com.renvolia.framework.tv.view.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import app.log.LogUtils
import app.ui.animation.ElevationAnimator
import com.renvolia.framework.mvvvm.view.AIMPlayButton
import devicecontext.R.id as ViewIds
import focus.FocusTarget
import kotlin.random.Random

/**
 * This play button holds a customised scale animation logic for when focused
 */
class AIMTVPlayButton(context: Context, attrs: AttributeSet) : AIMPlayButton(context, attrs),
    FocusTarget {

    private var focusHelper: ElevationAnimator? = null

    init {
        setupFocus()
    }

    /**
     * Modify view functionality.
     */
    private fun setupFocus() {
        // The generator is seeded from the clock once per class load, so tags of different play
        // buttons rarely collide.
        setTag(ViewIds.tagKey, LogUtils.getObjectLogTag(this) + "_" + randomSource.nextInt())
        isFocusable = true
        focusHelper = ElevationAnimator(this)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        focusHelper?.animateScale(
            view = this,
            up = gainFocus
        )
    }

    companion object {
        private val randomSource = Random(System.currentTimeMillis())
    }

}
