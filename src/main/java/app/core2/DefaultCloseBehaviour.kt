/*
 * Back presses and task removal both reset GpCleaner's shared startup state; only a back press
 * also finishes the activity.
 */
package app.core2

import android.app.Activity
import app.back.BackPressListener
import app.log.LogUtils

class DefaultCloseBehaviour : BackPressListener {

    override fun onBackPressed(activity: Activity): Boolean {
        LogUtils.logVerbose(this, "Exit from back press.")
        // Reset comes first so that a later initialise starts again with cleared flags and a
        // stopped feed.
        GpCleaner.reset()
        activity.finish()
        return true
    }

    override fun onTaskRemoved() {
        LogUtils.logVerbose(this, "Exit from task removed.")
        GpCleaner.reset()
    }
}
