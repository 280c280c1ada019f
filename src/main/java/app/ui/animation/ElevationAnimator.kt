/*
 * Animates a view's raise when it is scaled up or back. The elevation read at construction is the
 * base, and a single lazily created 0-to-1 animator adds up to 4 on top of it: start raises it and
 * reverse lowers it again. animateScale runs the scale and elevation changes together over 175 ms.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View

class ElevationAnimator(private var view: View?) {
    private var animator: ValueAnimator? = null
    private val updateListener =
        ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator -> onAnimatorUpdate(animation) }
    private var baseElevation = 0f

    init {
        baseElevation = view?.elevation ?: 0f
    }

    private fun onAnimatorUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        applyFraction(fraction)
    }

    /**
     * Applies the fraction to the elevation of the View.
     */
    private fun applyFraction(fraction: Float) {
        // E.g. base 2 at fraction 0.5 gives elevation 4; at fraction 1 it gives 6.
        val elevation = baseElevation
        val z =
            elevation + 4 * fraction
        view?.elevation = z
    }

    private fun animateElevation(up: Boolean, animationDuration: Long) {
        // The animator is made once and reused, so reverse runs back from wherever the last start
        // left it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator?.addUpdateListener(updateListener)
        }
        if (up) {
            animator?.start()
        } else {
            animator?.reverse()
        }
        animator?.duration = animationDuration
    }

    /**
     * Scale goes to the view passed here, while elevation goes to the view given at construction.
     */
    fun animateScale( view: View, up: Boolean) {
        val scale = if (up) 1.1f else 1.0f
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(175L)
            .start()
        animateElevation(up, 175L)
    }
}
