/*
 * A focusable button that reacts to focus in one of two ways, read from the AIMTVButton styleable
 * when it is built. In SCALE mode an ElevationAnimator scales the view up or down on each focus
 * change. In HIGHLIGHT mode a drawable is set as the background once, and focus changes trigger no
 * animation. The init block reads the attributes, applies them and then recycles the TypedArray.
 * Each instance also gets a tag made of its log tag and a random suffix.
 */
package com.renvolia.framework.tv.view.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.log.LogUtils
import app.ui.animation.ElevationAnimator
import com.renvolia.framework.mvvvm.view.AimButton
import devicecontext.ImageIds
import devicecontext.R
import devicecontext.R.id as ViewIds
import focus.FocusTarget
import kotlin.random.Random

/**
 * This button holds a customised scale animation logic for when focused
 */
open class AIMTVButton(context: Context, attrs: AttributeSet) : AimButton(context, attrs), FocusTarget {

    enum class FocusMode {
        SCALE, HIGHLIGHT
    }

    private var focusMode: FocusMode = FocusMode.SCALE
    private var focusHelper: ElevationAnimator? = null

    init {
        context
            .obtainStyledAttributes(attrs, R.styleable.AIMTVButton, 0, 0)
            .apply {
                // The attributes must be read before recycle(), because recycle hands the
                // TypedArray back to the system for reuse.
                applyAttributes(this)
                recycle()
            }
    }

    /**
     * Apply views attributes from XML.
     *
     * @param attrs the array of custom attributes defined for this view.
     */
    private fun applyAttributes(attrs: TypedArray?) {
        // The suffix comes from one generator, seeded from the clock when the class loads and
        // shared by all instances, so tags of different buttons are unlikely to match.
        setTag(ViewIds.tagKey, LogUtils.getObjectLogTag(this) + "_" + randomSource.nextInt())
        isFocusable = true

        focusHelper = ElevationAnimator(this)

        attrs?.also { a ->
            val foundFocusModeIndex = a.getInt(R.styleable.AIMTVButton_focusMode, FocusMode.SCALE.ordinal)
            focusMode =
                if (foundFocusModeIndex == FocusMode.HIGHLIGHT.ordinal)
                    FocusMode.HIGHLIGHT
                else
                    FocusMode.SCALE
        }

        if(focusMode == FocusMode.HIGHLIGHT) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValue,
                true
            )
            background = ContextCompat.getDrawable(context, ImageIds.drawableId)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Only SCALE mode animates, so HIGHLIGHT leaves the focus look to the background set in
        // applyAttributes.
        if(focusMode == FocusMode.SCALE) {
            focusHelper?.animateScale(
                view = this,
                up = gainFocus
            )
        }
    }

    companion object {
        private val randomSource = Random(System.currentTimeMillis())
    }

}
