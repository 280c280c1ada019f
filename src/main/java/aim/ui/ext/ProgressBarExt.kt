/*
 * Tints an indeterminate progress spinner from a hex string.
 */
package aim.ui.ext

import android.widget.ProgressBar
import androidx.core.graphics.drawable.DrawableCompat
import app.extensions.parseColorCached

/**
 * Tints the spinner of an indeterminate progress bar with a hex colour from the styles feed; a
 * null colour leaves it as it is.
 */
fun ProgressBar.tintIndeterminateFromString(color: String?) {
    val drawable = indeterminateDrawable ?: return
    // mutate gives this bar its own copy of the drawable state, so other bars that share the
    // drawable keep their colour.
    color?.let { DrawableCompat.setTint(drawable.mutate(), parseColorCached(it)) }
}
