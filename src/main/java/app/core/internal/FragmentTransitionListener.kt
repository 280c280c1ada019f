/*
 * Lets one object serve as a listener for both androidx and framework transitions by giving empty
 * bodies to the start, end and cancel callbacks of each and to androidx pause.
 */
package app.core.internal

import android.transition.Transition

interface FragmentTransitionListener : androidx.transition.Transition.TransitionListener, Transition.TransitionListener {

    override fun onTransitionStart(transition: androidx.transition.Transition) {
    }

    /**
     * The framework callbacks take a nullable Transition, while the androidx ones take a non-null
     * one.
     */
    override fun onTransitionStart(transition: Transition?) {
    }

    override fun onTransitionEnd(transition: androidx.transition.Transition) {
    }

    override fun onTransitionEnd(transition: Transition?) {
    }

    override fun onTransitionCancel(transition: androidx.transition.Transition) {
    }

    override fun onTransitionCancel(transition: Transition?) {
    }

    override fun onTransitionPause(transition: androidx.transition.Transition) {
    }
}
