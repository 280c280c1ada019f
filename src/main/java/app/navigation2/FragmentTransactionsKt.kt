/*
 * Sets fade-in and fade-out animations for the enter, exit, pop-enter and pop-exit steps of a
 * transaction.
 */
package app.navigation2

import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.applyFadeAnimations() = setCustomAnimations(
    android.R.anim.fade_in,
    android.R.anim.fade_out,
    android.R.anim.fade_in,
    android.R.anim.fade_out
)
