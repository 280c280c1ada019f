package app.binding.adapters

import android.view.View
import androidx.core.util.Pair

/**
 * Implemented by PlayBarCarousel to supply paired views
 * for forward and backward shared-transition animations.
 */
interface TransitionPairSource {
    /**
     * Pairs match each view with its shared transition name, for moving to the next entry.
     */
    fun getTransitionPairsForNextItem(): List<Pair<View, String>>
    fun getTransitionPairsForPreviousItem(): List<Pair<View, String>>
    /**
     * Called once the pairs have been consumed.
     */
    fun onTransitionPrepared()

    /** Drops the carousel's entries and listeners. */
    fun reset()
}
