/*
 * Finds tab container fragments by numeric tag and builds a lazily created PlayerBarController.
 * The controller is tied to the activity's fragment manager and to a saved-state holder keyed by
 * the tab container id.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun FragmentManager.listFragments(indeces: IntRange) = this.findFragments(indeces)

val Fragment.isAttached get() = this.isNotDetached

private fun FragmentManager.findFragments(indices: IntRange) =
    indices.map { "$it" }.map(this::findFragmentByTag).filterIsInstance<NavContainerFragment>()

private val Fragment.isNotDetached get() = !this.isDetached

fun FragmentActivity.createMultiStackNavigator(
    currentIndex: Int,
    tabContainer: Int,
    rootFunction: (Int) -> Fragment
) = lazy {
    // Built on the first read of the returned Lazy, so the fragment manager is fetched then, not
    // when this function is called.
    PlayerBarController(
        currentIndex,
        app.state.saveStateHolder(this, "com.renvolia.framework.fragments.MultiStackNavigator-$tabContainer"),
        this.supportFragmentManager, tabContainer, rootFunction
    )
}
