/*
 * Play bar states; a null bound state becomes UNKNOWN.
 */
package aim.ui.ext

enum class PlayBarState {
    UNKNOWN, COLLAPSED, EXPANDED
}
