/*
 * A focusable text view that animates its text size to 1.3 times its base size over 175 ms when it
 * gains focus, and back when it loses focus. The base size in sp is captured lazily the first time
 * a focus change reads it. scaledTextSize stores the size the latest animation ends at, so the
 * next animation starts from there.
 */
package com.renvolia.framework.tv.view.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import app.log.LogUtils
import com.renvolia.framework.mvvvm.view.AimTextView
import devicecontext.R.id as ViewIds
import focus.FocusTarget
import kotlin.random.Random

/**
 * This text view holds a customised scale animation logic for when focused
 */
open class AIMTVTextView(context: Context, attrs: AttributeSet): AimTextView(context, attrs), FocusTarget {

    /**
     * The getter keeps the first value it computes, so this is the text size in sp at the first
     * focus change, not at construction.
     */
    private var initialTextSize: Float? = null
        get() {
            field = field ?: getTextSP()
            return field
        }

    /**
     * Starts, like initialTextSize, from the current size, then holds the end size of the most
     * recent animation.
     */
    private var scaledTextSize: Float? = null
        get() {
            field = field ?: getTextSP()
            return field
        }

    init {
        initView()
    }

    /**
     * Returns the current text size in sp.
     */
    private fun getTextSP(): Float = textSize / this.resources.displayMetrics.scaledDensity

    private fun applyAnimatedTextSize(textView: AIMTVTextView, valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Float
        // setTextSize(Float) takes sp, which is the same unit the animator values are in.
        textView.setTextSize(animatedValue)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        val textSizeScaleFactorImmersive = 1.3f
        // With a 20 sp base, gaining focus animates from 20 to 26 sp, and losing focus animates
        // from the stored 26 back to 20.
        val focusedFloatSizePair = if (gainFocus) {
            Pair(
                initialTextSize!!,
                initialTextSize!! * textSizeScaleFactorImmersive
            )
        } else {
            Pair(
                scaledTextSize!!,
                initialTextSize!!
            )
        }

        // This is set before the animation runs, so a quick loss of focus animates from the full
        // scaled size rather than from the size shown mid-animation.
        scaledTextSize =
            if (gainFocus) initialTextSize!! * textSizeScaleFactorImmersive else initialTextSize!!

        val textAnimator =
            ValueAnimator.ofFloat(focusedFloatSizePair.first, focusedFloatSizePair.second)
        textAnimator.duration = 175
        textAnimator.addUpdateListener { valueAnimator ->
            applyAnimatedTextSize(
                this,
                valueAnimator
            )
        }
        textAnimator.start()
    }

    /**
     * Open so subclasses can extend the setup. It runs from this class's init block, before any
     * subclass property initializers.
     */
    protected open fun initView() {
        setTag(ViewIds.tagKey, LogUtils.getObjectLogTag(this) + "_" + randomSource.nextInt())
        isFocusable = true
    }

    companion object {
        private val randomSource = Random(System.currentTimeMillis())
    }

}
