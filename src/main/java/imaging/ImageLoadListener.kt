/*
 * Callback for image loads that target no view, one method per outcome.
 */
package imaging

import android.graphics.drawable.Drawable

/**
 * Result of a load delivered to a listener rather than a view; true means handled.
 */
interface ImageLoadListener {

    fun onResourceReady(drawable: Drawable): Boolean

    fun onLoadFailed(e: Exception): Boolean
}
