package utils

import kotlin.math.roundToInt

/**
 * Number helpers the list views size their padding with.
 */
object TimeUtils {

    /** A dimension in pixels rounded to the nearest whole pixel. */
    fun roundToInt(value: Float): Int = value.roundToInt()
}
