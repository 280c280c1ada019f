/*
 * Extension helpers that style views from nullable colors, hex strings, sizes and color arrays,
 * plus one that hides an activity's system bars. Most of them return early and leave the view
 * untouched when an input is null. Hex variants convert with colorInt and delegate to their
 * ColorInt counterparts.
 */
package app.binding.text

import android.app.Activity
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.annotation.ColorInt
import androidx.annotation.Px
import android.widget.TextView
import app.extensions.colorInt
import app.image3.createRippleDrawable
import app.image3.tintDrawable
import kotlin.math.roundToInt

fun View.setViewTag(tag: String?) {
    // Stored as a keyed tag, so it sits beside the view's plain tag rather than replacing it.
    setTag(PlayAndProgressIds.tag, tag)
}

fun View.setBackgroundHex(
    hex: String?
) {
    hex?.let {
        setBackgroundColor(hex.colorInt())
    }
}

fun View.setBorderedBackground(
    @ColorInt backgroundColorInt: Int?,
    @ColorInt borderColorInt: Int?,
    @Px borderWidthInt: Int?
) {
    // Any null argument skips the change and keeps the current background.
    if (backgroundColorInt == null || borderColorInt == null || borderWidthInt == null) return

    // GradientDrawable defaults to a rectangle; the stroke width is in pixels.
    val drawable = GradientDrawable().apply {
        setColor(backgroundColorInt)
        setStroke(borderWidthInt, borderColorInt)
    }

    background = drawable
}

fun View.setBorderedBackgroundHex(
    backgroundColor: String?,
    strokeColor: String?,
    @Px strokeWidth: Int?
) {
    if (backgroundColor == null || strokeColor == null || strokeWidth == null) return

    val bg = backgroundColor.colorInt()
    val stroke = strokeColor.colorInt()

    setBorderedBackground(
        backgroundColorInt = bg,
        borderColorInt = stroke,
        borderWidthInt = strokeWidth
    )
}

fun View.tintBackground(@ColorInt color: Int?) {
    color?.let {
        background.tintDrawable(it)
    }
}

fun View.tintBackgroundHex(hex: String?) {
    hex?.let {
        tintBackground(it.colorInt())
    }
}

fun View.setGradientBackground(
    @ColorInt colors: IntArray?
) {

    // Null keeps the current background; LinearGradient also needs at least two colors.
    if (colors == null) return

    val shaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
        // Called with the drawable's bounds, so the gradient is rebuilt for each size. For
        // example, two colors over height 100 run from the first at y 0 to the second at y 100,
        // evenly spaced because positions are null.
        override fun resize(width: Int, height: Int): Shader? {
            return LinearGradient(
                0f, 0f, 0f, height.toFloat(), colors,
                null, Shader.TileMode.REPEAT
            )
        }
    }

    val paint : PaintDrawable = PaintDrawable().apply {
        shape = RectShape()
        setShaderFactory(shaderFactory)
    }

    background = paint
}

fun View.setRippleColors(
    rippleDrawableColorDefault: String?,
    rippleDrawableColorSelected: String?,
    rippleDrawableAlpha: Float?
) {

    if (rippleDrawableColorDefault == null || rippleDrawableColorSelected == null || rippleDrawableAlpha == null) return

    // A null background stays null; otherwise the current background goes to createRippleDrawable
    // and is replaced by its result.
    background =
        background?.let {
            createRippleDrawable(it,
                rippleDrawableColorDefault.colorInt(),
                rippleDrawableColorSelected.colorInt(),
                rippleDrawableAlpha
            )
        }
}

fun Activity.hideSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Android 11 y superior
        window.setDecorFitsSystemWindows(false)
        // Through the decor view: the window's own controller needs the decor, which a screen
        // that calls this before its content is set has not installed yet.
        window.decorView.windowInsetsController?.apply {
            hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        // Before Android 11 the same effect comes from flags: fullscreen and hidden navigation,
        // plus layout flags so content lays out as if the bars were gone.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )
    }
}

fun View.setHeightDp(heightDp: Float) {
    // Rounds the value and uses it as pixels with no dp conversion, e.g. 48.6f gives 49. The view
    // must already have layout params, and reassigning them requests a new layout.
    val params = layoutParams
    params.height = heightDp.roundToInt()
    layoutParams = params
}

/**
 * Same steps as setHeightDp.
 */
fun View.setFixedHeightDp(heightDp: Float) {
    val params = layoutParams
    params.height = heightDp.roundToInt()
    layoutParams = params
}

/**
 * A null hex leaves the current text color.
 */
fun TextView.setTextColorHex(hex: String?) {
    if (hex != null) {
        setTextColor(hex.colorInt())
    }
}
