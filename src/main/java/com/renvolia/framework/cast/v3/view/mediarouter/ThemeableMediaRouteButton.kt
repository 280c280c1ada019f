/*
 * Extends MediaRouteButton so its remote indicator drawable is tinted with a chosen color and the
 * view is sized to minimum dimensions from XML attributes. setRemoteIndicatorDrawable applies the
 * current tint and wires the drawable's callback, state and visibility before passing it to the
 * superclass; setIconColor reruns that path to retint. drawableStateChanged, setVisibility and
 * jumpDrawablesToCurrentState keep the held drawable in step with the view. onDraw centers the
 * drawable at its intrinsic size inside the padding, and onMeasure sizes the view from the minimum
 * plus padding.
 */
package com.renvolia.framework.cast.v3.view.mediarouter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import app.cast.R
import kotlin.math.max
import kotlin.math.min

class ThemeableMediaRouteButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mediaRouteButtonStyle)
    : MediaRouteButton(context, attrs, defStyleAttr) {

    /**
     * Defaults to 0 when the attribute is absent; a new value only reaches the drawable when
     * setRemoteIndicatorDrawable runs again.
     */
    var mColor: Int = 0

    /**
     * Minimum content width in pixels, before padding; onMeasure uses the larger of this and the
     * drawable's intrinsic width.
     */
    var mMinWidth: Int = 0

    var mMinHeight: Int = 0

    /**
     * Kept here so onDraw, onMeasure and the state hooks can reach the drawable this class tints
     * and paints.
     */
    private var remoteIndicatorDrawable: Drawable? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ThemeableMediaRouteButton, defStyleAttr, 0).apply {
            mColor = getColor(R.styleable.ThemeableMediaRouteButton_color, 0)
            // mColor is read first because setRemoteIndicatorDrawable tints with it immediately.
            setRemoteIndicatorDrawable(getDrawable(R.styleable.ThemeableMediaRouteButton_remoteIndicatorDrawable))
            mMinWidth = getDimensionPixelSize(R.styleable.ThemeableMediaRouteButton_minWidth, 0)
            mMinHeight = getDimensionPixelSize(R.styleable.ThemeableMediaRouteButton_minHeight, 0)
        }.recycle()
    }

    override fun setRemoteIndicatorDrawable(drawable: Drawable?) {
        // Detaches the previous drawable so it stops invalidating or scheduling on this view.
        if (remoteIndicatorDrawable != null) {
            remoteIndicatorDrawable?.callback = null
            unscheduleDrawable(remoteIndicatorDrawable)
        }
        remoteIndicatorDrawable = drawable
        if (drawable != null) {
            // Tint the indicator with the configured color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // SRC_ATOP paints the color only where the drawable has pixels; Q and later use
                // BlendModeColorFilter, older versions use the PorterDuff overload.
                remoteIndicatorDrawable?.colorFilter = BlendModeColorFilter(mColor, BlendMode.SRC_ATOP)
            } else {
                remoteIndicatorDrawable?.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP)
            }
            // The callback lets the drawable request redraws, and its state and visibility are
            // synced now rather than waiting for the next change.
            remoteIndicatorDrawable?.callback = this
            remoteIndicatorDrawable?.state = drawableState
            remoteIndicatorDrawable?.setVisible(visibility == View.VISIBLE, false)
        }
        super.setRemoteIndicatorDrawable(remoteIndicatorDrawable)
    }

    fun setIconColor(iconColor: Int) {
        if (mColor != iconColor) {
            mColor = iconColor
        }
        // Runs even when the color is unchanged, rebuilding the filter each call; with no drawable
        // it just forwards null to the superclass.
        setRemoteIndicatorDrawable(remoteIndicatorDrawable)
    }

    @SuppressLint("MissingSuperCall")
    override fun jumpDrawablesToCurrentState() {
        background?.jumpToCurrentState()
        remoteIndicatorDrawable?.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (remoteIndicatorDrawable != null) {
            val myDrawableState = drawableState
            remoteIndicatorDrawable?.state = myDrawableState
            invalidate()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting the indicator here lets its invalidation and scheduling requests through this
        // view take effect.
        return super.verifyDrawable(who) || who === remoteIndicatorDrawable
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Reads the visibility back after super so the drawable matches what the view recorded.
        remoteIndicatorDrawable?.setVisible(getVisibility() == VISIBLE, false)
    }

    override fun onDraw(canvas: Canvas) {
        // Draw the indicator centered within the padded area
        remoteIndicatorDrawable?.run {
            // With width 48, padding 8 on each side and a 24-pixel drawable, drawableLeft is 8 +
            // (32 - 24) / 2 = 12, giving bounds 12 to 36; a drawable wider than the area gets a
            // negative offset and overhangs both sides. super.onDraw runs only when there is no
            // indicator.
            val left = paddingLeft
            val right = width - paddingRight
            val top = paddingTop
            val bottom = height - paddingBottom
            val drawableWidth = remoteIndicatorDrawable?.intrinsicWidth ?: 0
            val drawableHeight = remoteIndicatorDrawable?.intrinsicHeight ?: 0
            val drawableLeft = left + (right - left - drawableWidth) / 2
            val drawableTop = top + (bottom - top - drawableHeight) / 2
            remoteIndicatorDrawable?.setBounds(drawableLeft, drawableTop, drawableLeft + drawableWidth, drawableTop + drawableHeight)
            remoteIndicatorDrawable?.draw(canvas)
        } ?: super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // With mMinWidth 48, a 24-pixel drawable and 4 pixels of padding per side, the desired
        // width is 56: AT_MOST 40 gives 40, UNSPECIFIED gives 56, and EXACTLY keeps the spec size.
        val minimumWidth = max(mMinWidth, remoteIndicatorDrawable?.intrinsicWidth ?: 0)
        val minimumHeight = max(mMinHeight, remoteIndicatorDrawable?.intrinsicHeight ?: 0)

        when(widthMode) {
            MeasureSpec.AT_MOST -> width = min(width, minimumWidth + paddingLeft + paddingRight)
            MeasureSpec.EXACTLY -> { }
            MeasureSpec.UNSPECIFIED -> width = minimumWidth + paddingLeft + paddingRight
            else -> width = minimumWidth + paddingLeft + paddingRight
        }
        when(heightMode) {
            MeasureSpec.AT_MOST -> height = min(height, minimumHeight + paddingTop + paddingBottom)
            MeasureSpec.EXACTLY -> { }
            MeasureSpec.UNSPECIFIED -> height = minimumHeight + paddingTop + paddingBottom
            else -> height = minimumHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(width, height)
    }
}
