/*
 * Pushes a nullable progress value into the panel; null becomes 0, and an unchanged value is
 * skipped.
 */
@file:JvmName("AlphaBindings")

package aim.ui.ext

import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel

fun AIMVerticalProgressPanel.bindProgress(newValue: Float?) {
    val newVal = newValue ?: 0f
    if (progress != newVal) {
        setProgress(newVal)
        progress = newVal
    }
}
