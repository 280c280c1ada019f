/*
 * Receives refresh requests from the swipe-to-refresh layout binding.
 */
package aim.ui.ext

interface CommonBindingData {
    fun onRefresh()
}
