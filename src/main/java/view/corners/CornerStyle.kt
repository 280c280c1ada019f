/*
 * Which corners applyRoundedCorners rounds; null input defaults to ALL_CORNERS.
 */
package view.corners

enum class CornerStyle {
    ALL_CORNERS,
    TOP_CORNERS,
    BOTTOM_CORNERS
}
