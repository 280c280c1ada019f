/*
 * Sets the status bar colour and switches its icons between light and dark. On Android R and later
 * this goes through the root view's WindowInsetsController, waiting for a layout pass if one is
 * pending. Older versions set decor view system UI flags instead.
 */
package app.ui.windows

import android.app.Activity
import android.view.View
import android.view.WindowInsetsController
import androidx.core.view.ViewCompat

fun Activity.getRootView(): View {
    return window.decorView.rootView
}

fun Activity.setStatusBarStyle(color: Int, lightStatusBar: Boolean) {
    // With no window, the method returns without changing colour or appearance.
    val w = window ?: return

    @Suppress("DEPRECATION")
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

        @Suppress("DEPRECATION")
        val appearanceLightStatusBars = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS

        val arg = getRootView() // rootView

        // When the view is not yet laid out or a layout is pending, the appearance is applied on
        // the next layout change instead of now.
        if (ViewCompat.isLaidOut(arg) && !arg.isLayoutRequested) {
            if (lightStatusBar) {
                val insetsController = arg.windowInsetsController
                // The mask is the light-status-bar bit, so only that bit changes: passing it sets
                // light icons and passing 0 clears it.
                insetsController?.setSystemBarsAppearance(
                    appearanceLightStatusBars,
                    appearanceLightStatusBars
                )
            } else {
                val insetsController = arg.windowInsetsController
                insetsController?.setSystemBarsAppearance(0, appearanceLightStatusBars)
            }

        } else {
            arg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so it runs for a single layout change
                    // only.
                    v.removeOnLayoutChangeListener(this)
                    if (lightStatusBar) {
                        val insetsController = v.windowInsetsController
                        insetsController?.setSystemBarsAppearance(
                            appearanceLightStatusBars,
                            appearanceLightStatusBars
                        )
                    } else {
                        val insetsController = v.windowInsetsController
                        insetsController?.setSystemBarsAppearance(0, appearanceLightStatusBars)
                    }

                }
            })
        }
    } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
        // The dark case assigns 0, which clears every other system UI flag too, not just the light
        // status bar one.
        @Suppress("DEPRECATION") window.decorView.systemUiVisibility = if (lightStatusBar) {
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            0
        }
    }

    // The colour is set right away even when the icon appearance waits for layout.
    w.statusBarColor = color
}
