/*
 * Callback reporting when a full-screen view becomes visible or hidden.
 */
package youtube3

interface FullScreenListener {
    fun onVisibilityChanged(visible: Boolean)
}
