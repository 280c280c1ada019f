/*
 * Declares two callbacks and holds no state; only the back press receives the activity and returns
 * a result.
 */
package app.back

import android.app.Activity

/**
 * Registered with the activity host to take the back press and the removal of the app's task.
 */
interface BackPressListener {
    /** True when the press was handled here. */
    fun onBackPressed(activity: Activity): Boolean

    fun onTaskRemoved()
}
