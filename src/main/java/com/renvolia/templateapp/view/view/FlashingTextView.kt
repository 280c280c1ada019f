/*
 * A text view whose alpha pulses without end between `startFlashing` and `stopFlashing`. The
 * `animating` flag makes a repeated start or stop do nothing.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.renvolia.framework.mvvvm.view.AimTextView

class FlashingTextView(context: Context, attrs: AttributeSet) : AimTextView(context, attrs) {

    private var flashAnimation: Animation = AlphaAnimation(0f, 1f)
    private var animating = false

    init {
        initialize()
    }

    fun initialize() {
    }

    fun startFlashing() {
        if (animating) return

        // flash it
        flashAnimation = AlphaAnimation(0f, 1f)
        // A fresh animation is built on each start.
        flashAnimation.duration = 1000
        flashAnimation.startOffset = 20
        // With REVERSE and INFINITE the alpha goes 0 to 1 over 1000 ms, then back to 1 to 0, so
        // one full pulse takes about 2 seconds.
        flashAnimation.repeatMode = Animation.REVERSE
        flashAnimation.repeatCount = Animation.INFINITE

        startAnimation(flashAnimation)

        animating = true
    }

    fun stopFlashing() {
        if (!animating) return

        // Resetting the flag after cancelling lets a later `startFlashing` run again.
        flashAnimation.cancel()

        animating = false
    }
}
