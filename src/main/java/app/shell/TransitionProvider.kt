/*
 * Declares one method returning pairs, each tying a view to the transition name it animates under.
 */
package app.shell

import android.view.View
import androidx.core.util.Pair

/** Gives the views (with their transition names) that a screen opened from a list animates from. */
interface TransitionProvider {
    fun getSharedElements(): List<Pair<View, String>>
}
