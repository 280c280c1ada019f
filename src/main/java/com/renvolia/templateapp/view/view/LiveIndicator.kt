/*
 * Inflates a layout with one image, gives it the animated live indicator drawable, and lets
 * callers start and stop its frame animation and tint it.
 */
package com.renvolia.templateapp.view.view

import aim.ui.ext.setTintColor as applyTint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renvolia.framework.mvvvm.view.AIMImageView
import app.generated.ActionIcon
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds

class LiveIndicator(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var indicatorImage: AIMImageView? = null

    init {
        initView()
    }

    private fun initView() {
        // The inflated layout is attached to this view, so the lookup below finds the image inside
        // it.
        inflate(context, LayoutIds.live_indicator_view, this)
        indicatorImage = findViewById(ViewIds.liveIndicator)
        indicatorImage?.setImageResource(ActionIcon.LIVE_INDICATOR_X25X25)
    }

    /**
     * The image's drawable must be an `AnimationDrawable`; a different drawable type makes the
     * cast throw. If the drawable is null, nothing happens.
     */
    fun startPulse() {
        (indicatorImage?.drawable as AnimationDrawable?)?.apply {
            // Turning off one-shot makes the frames loop until `stopPulse`.
            isOneShot = false
        }?.start()
    }

    fun stopPulse() {
        (indicatorImage?.drawable as AnimationDrawable?)?.stop()
    }

    /**
     * The tint goes on the image view; the animation keeps running.
     */
    fun setAnimationColor(color: Int) {
        indicatorImage?.apply {
            applyTint(color)
        }
    }
}
