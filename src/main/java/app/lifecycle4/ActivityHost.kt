/*
 * Describes what a screen host exposes: its activity, context, fragment, visibility, finishing
 * flag and lifecycle step as a LifecycleEvent. It also lets callers toggle interactivity, register
 * lifecycle listeners and observers, and set a back-press listener.
 */
package app.lifecycle4

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.back.BackPressListener

interface ActivityHost {
    val activity: Activity?
    val context: Context?
    val isVisibleToUser: Boolean
    val isFinishingState: Boolean
    val lifecycleState: LifecycleEvent
    val fragment: Fragment?
    fun setInteractive(interactive: Boolean)
    fun addListener(listener: FragmentLifecycleListener?)
    fun removeListener(listener: FragmentLifecycleListener?)
    fun setBackPressListener(listener: BackPressListener?)
    fun addObserver(listener: FragmentLifecycleListener?)
    fun removeObserver(listener: FragmentLifecycleListener?)
}
