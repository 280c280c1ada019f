/*
 * Kotlin default bodies fill all five platform callbacks, so an implementer such as an object
 * expression overrides only the ones it needs.
 */
package core

import android.transition.Transition

/**
 * A [Transition.TransitionListener] whose callbacks do nothing unless overridden.
 */
interface TransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition?) {}
    override fun onTransitionEnd(transition: Transition?) {}
    override fun onTransitionCancel(transition: Transition?) {}
    override fun onTransitionPause(transition: Transition?) {}
    override fun onTransitionResume(transition: Transition?) {}
}
