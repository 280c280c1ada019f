/*
 * Converts between dp and pixels using system display metrics, rounding to Int.
 */
package app.logging

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun Number.dpToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).roundToInt()

/**
 * Density 2.0 turns 30 px into 15.
 */
fun Number.pxToDp() = (this.toFloat() / Resources.getSystem().displayMetrics.density).roundToInt()
