package com.renvolia.templateapp.view.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import generated.R.animator as AnimatorRes
import generated.R.id as ViewIds
import app.log.LogUtils

class CardFlipper(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The listener to be called when flipping has ended
     */
    class FlipEndListener(
        private val hiddenView: View,
        private val hiddenElevation: Float,
        private val shownView: View,
        private val shownElevation: Float
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Elevations are only restored when the animation ends; onAnimationCancel does nothing.
         */
        override fun onAnimationEnd(animation: Animator) {
            hiddenView.visibility = View.GONE
            hiddenView.elevation = hiddenElevation
            shownView.elevation = shownElevation
        }
    }

    /**
     * Flips to the currently hidden view, using the back animations if [showBack] is true
     */
    fun flip(showBack: Boolean) {
        // get front and back views
        val front = this.findViewById<View>(ViewIds.firstCard)
        val back = this.findViewById<View>(ViewIds.secondCard)

        // determine which view to show and which to hide
        val showView = if (front.visibility == VISIBLE) back else front
        val hideView = if (front.visibility == VISIBLE) front else back

        // always set the back view to the height of the front view
        back.layoutParams.height = front.height

        try {
            // ensure the showing view is visible
            showView.visibility = VISIBLE

            // store original elevations
            val oldShowElevation = showView.elevation
            val oldHideElevation = hideView.elevation

            // zero the elevations
            showView.elevation = 0F
            hideView.elevation = 0F

            // get distance
            val scale = context.resources.displayMetrics.density
            // The camera distance scales with density so the perspective looks the same on every
            // screen, for example 10000 × 2.0 = 20000 at density 2.
            val distance = 10000 * scale

            // set camera distance
            showView.cameraDistance = distance
            hideView.cameraDistance = distance

            // confirm which animation set applies
            val animSetResId =
                (if (showBack) AnimatorRes.FLIP_OUT_BACK else AnimatorRes.FLIP_OUT_FRONT)

            // animate the visible view outwards
            val setOut =
                AnimatorInflater.loadAnimator(context, animSetResId) as AnimatorSet
            setOut.setTarget(hideView)

            // confirm which animation set applies
            val animSetResId2 =
                (if (showBack) AnimatorRes.FLIP_IN_BACK else AnimatorRes.FLIP_IN_FRONT)

            // animate the hidden view inwards
            val setIn = AnimatorInflater.loadAnimator(context, animSetResId2) as AnimatorSet
            setIn.setTarget(showView)

            // animate the flip
            setOut.start()
            setIn.start()

            // prepare animation end listener
            val fel = FlipEndListener(hideView, oldHideElevation, showView, oldShowElevation)
            // The listener is on the incoming set only, so the hidden view goes GONE once the
            // flip-in ends.
            setIn.addListener(fel)
        } catch (e: Exception) {
            LogUtils.logError(this, e)
        }
    }
}
