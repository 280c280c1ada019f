/*
 * Binding helpers for the expandable play bar and for views in general. They cover a fading
 * visibility change, listener registration whose cleanup is tied to the listener's disposables, a
 * state setter that accepts null, and a listener that reports every state change to a data-binding
 * inverse listener.
 */
@file:JvmName("ExpandablePlayBarBindings")

package aim.ui.ext

import android.view.View
import android.view.ViewGroup
import androidx.databinding.InverseBindingListener
import disposable.Disposable2
import androidx.transition.Fade as VisibilityTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.renvolia.framework.mvvvm.view.AIMExpandablePlayBar

/**
 * Changes the visibility of this view with a transition lasting [duration] ms
 */
fun View.animateVisibility(visibility: Int, duration: Long = 400) {
    val transition: Transition = VisibilityTransition()
    transition.setDuration(duration)
    transition.addTarget(this)
    // The view needs a ViewGroup parent. The transition is begun before setVisibility so that the
    // change is captured and animated.
    TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
    setVisibility(visibility)
}

fun AIMExpandablePlayBar.bindPlayBarListener(listener: PlayBarListener?) {
    listener?.apply {
        addListener(this)
        // On disposal, every listener is cleared from the bar, not just this one.
        addDisposable(object : Disposable2 {
            override fun dispose() {
                (this@bindPlayBarListener).clearListeners()
            }
        })
    }
}

/**
 * Set the [PlayBarState] of the [AIMExpandablePlayBar]
 */
fun AIMExpandablePlayBar.bindState(state: PlayBarState?) {
    // A null state is bound as UNKNOWN.
    setState(state ?: PlayBarState.UNKNOWN)
}

/**
 * Adds a listener to the [AIMExpandablePlayBar] that notifies [lifecycleOwner] on every state change
 */
fun AIMExpandablePlayBar.bindPlayBarLifecycle(lifecycleOwner: InverseBindingListener?) {
    lifecycleOwner?.apply {
        addListener(object : PlayBarListener {
            override fun onStateChanged(state: PlayBarState) {
                super.onStateChanged(state)
                lifecycleOwner.onChange()
            }

            override fun onPlayBarAttached(playBar: PlayBar) {
                super.onPlayBarAttached(playBar)
            }

            // This listener ignores disposables, so disposal never removes it.
            override fun addDisposable(disposer: Disposable2) {
            }
        })
    }
}
