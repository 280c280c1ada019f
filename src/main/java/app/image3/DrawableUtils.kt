/*
 * Tints, fades, converts and wraps Android drawables. Each extension function passes its receiver
 * to a top-level helper that does the work. All tinting goes through applyColorFilter.
 * createColorStateDrawable copies one drawable into a StateListDrawable and tints each state's
 * child and the default child separately. The DrawableUtils object offers the tint and alpha
 * helpers under other names.
 */
package app.image3

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.SparseArray

fun Drawable.setDrawableAlpha(alpha: Float) {
    applyAlpha(this, alpha)
}

fun applyAlpha(drawable: Drawable, alpha: Float) {
    // Maps a 0..1 fraction to the 0..255 drawable alpha, e.g. 0.5 gives 127; any negative value
    // makes the drawable fully opaque.
    drawable.alpha = if (alpha >= 0) (255 * alpha).toInt() else 255
}

fun Drawable.tintDrawable(color: Int): Drawable? {
    return applyColorFilter(color, this)
}

fun Drawable.tintDrawableStates(color: Int, imageColorStates: SparseArray<Int>): Drawable {
    return createColorStateDrawable(color, imageColorStates, this)
}

fun applyColorFilter(color: Int, drawable: Drawable?): Drawable? {
    // Mutating first gives the drawable its own state, so the filter does not reach other
    // drawables loaded from the same resource; SRC_ATOP colors only existing pixels, keeping
    // transparency.
    drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    return drawable
}

fun createColorStateDrawable(
    defaultColor: Int,
    imageColorStates: SparseArray<Int>,
    resource: Drawable
): Drawable {
    val stateDrawable = StateListDrawable()

    for (i in 0 until imageColorStates.size()) {
        val stateSet = intArrayOf(imageColorStates.keyAt(i))
        // Each state gets its own mutated copy so the tints set below stay separate per state.
        stateDrawable.addState(stateSet, resource.constantState?.newDrawable()?.mutate())
    }

    // Add default state when no state is set
    stateDrawable.addState(intArrayOf(), resource.constantState?.newDrawable()?.mutate())

    val containerState = stateDrawable.constantState as DrawableContainer.DrawableContainerState
    val children = containerState.children

    if (children.isEmpty()) {
        return stateDrawable
    }

    for (i in 0 until containerState.childCount) {
        // Children follow the order of the addState calls above, so child i belongs to state
        // keyAt(i); e.g. two states give three children, 0 and 1 take their state colors, 2 the
        // default. The cast throws if the copies are not BitmapDrawables.
        val drawable = children[i] as BitmapDrawable
        if (i < imageColorStates.size()) {
            val color = imageColorStates.get(imageColorStates.keyAt(i))
            applyColorFilter(color, drawable)
        }
    }

    // Apply the default color to the last child, which holds the default state
    val defaultDrawable = children[containerState.childCount - 1] as BitmapDrawable
    applyColorFilter(defaultColor, defaultDrawable)

    return stateDrawable
}

fun Drawable.asBitmap(): Bitmap? {
    return drawableToBitmap(this)
}

fun drawableToBitmap(drawable: Drawable): Bitmap? {
    return if (drawable is BitmapDrawable) {
        drawable.bitmap
    } else {
        try {
            val config = if (drawable is ColorDrawable) {
                Bitmap.Config.ARGB_8888
            } else {
                Bitmap.Config.ARGB_8888
            }

            val bitmap = if (drawable is ColorDrawable) {
                // A ColorDrawable has no intrinsic size, so it is drawn into a 2x2 bitmap instead.
                Bitmap.createBitmap(2, 2, config)
            } else {
                // A drawable without an intrinsic size reports -1 here, which makes createBitmap
                // throw and the method return null.
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, config)
            }

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

fun createPressedColorStateList(normalColor: Int, pressedColor: Int): ColorStateList {
    // The single empty state set matches every state, so this list yields pressedColor whatever
    // the view's state.
    return ColorStateList(
        arrayOf(intArrayOf()),
        intArrayOf(pressedColor)
    )
}

fun createRippleDrawable(
    normalDrawable: Drawable,
    normalColor: Int,
    pressedColor: Int,
    pressedStateOpacity: Float
): Drawable {
    // With no mask the ripple is clipped to the content drawable; a white mask is passed only when
    // normalColor is 0. The opacity set below maps e.g. 0.3 to alpha 76.
    val rippleDrawable = RippleDrawable(
        createPressedColorStateList(normalColor, pressedColor),
        normalDrawable,
        if (normalColor == 0) ColorDrawable(Color.WHITE) else null
    )

    // Apply pressed state opacity
    rippleDrawable.alpha = (pressedStateOpacity * 255).toInt()

    return rippleDrawable
}

fun Drawable.withRippleEffect(
    normalColor: Int,
    pressedColor: Int,
    pressedStateOpacity: Float
): Drawable {
    return createRippleDrawable(this, normalColor, pressedColor, pressedStateOpacity)
}

/**
 * The helpers above under the names their callers use.
 */
object DrawableUtils {

    fun tint(drawable: Drawable, color: Int): Drawable? = applyColorFilter(color, drawable)

    fun tintWithMap(drawable: Drawable, color: Int, colorMap: SparseArray<Int>): Drawable? =
        createColorStateDrawable(color, colorMap, drawable)

    fun setAlpha(drawable: Drawable, alpha: Float) = applyAlpha(drawable, alpha)
}
