/*
 * Wraps a child fragment manager and one container as a stack of pages over a tab's root. Every
 * pushed page gets the tag "page-N", where N is the stack size before the push. That lets
 * previousFragment find the page below by tag while the top is found by container.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The pages pushed over a tab's root, kept on the tab's child fragment manager back stack. The
 * root itself is added without a back stack entry, so it is never part of this stack.
 */
class ChildFragmentStack(private val fragmentManager: FragmentManager, private val containerId: Int) {

    /**
     * Counts back stack entries only, which are the pushed pages; setRoot adds none.
     */
    val size get() = fragmentManager.backStackEntryCount

    /** The pushed page on top, or null when only the root is showing. */
    fun topFragment(): Fragment? =
        if (size == 0) null else fragmentManager.findFragmentById(containerId)

    /** The page under the top one: the previous pushed page, or the root; null with nothing pushed. */
    fun previousFragment(): Fragment? = when (size) {
        0 -> null
        1 -> rootFragment()
        else -> fragmentManager.findFragmentByTag("page-${size - 2}")
    }

    fun rootFragment(): Fragment? = fragmentManager.findFragmentByTag(ROOT_TAG)

    fun setRoot(fragment: Fragment) {
        // commitNow makes the root findable by tag as soon as this returns. replace removes
        // whatever the container held.
        fragmentManager.beginTransaction().replace(containerId, fragment, ROOT_TAG).commitNow()
    }

    fun push(fragment: Fragment, sharedElements: List<Pair<android.view.View, String>> = emptyList()) {
        fragmentManager.beginTransaction().apply {
            // Shared element transitions need reordering allowed; without shared elements the page
            // fades in instead.
            if (sharedElements.isEmpty()) applyFadeAnimations() else setReorderingAllowed(true)
            sharedElements.forEach { (view, name) -> addSharedElement(view, name) }
            // The tag uses the size before this push: the first pushed page is "page-0".
            replace(containerId, fragment, "page-$size")
            addToBackStack(null)
        }.commit()
        // Runs the commit now, so size and topFragment already include the new page when push
        // returns.
        fragmentManager.executePendingTransactions()
    }

    /** Returns false when there is nothing over the root to pop. */
    fun pop(): Boolean = (size > 0).also { if (it) fragmentManager.popBackStackImmediate() }

    /**
     * Pops back to and including the first entry, which removes every pushed page in one step and
     * shows the root again.
     */
    fun popToRoot() {
        if (size > 0) {
            fragmentManager.popBackStackImmediate(
                fragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    private companion object {
        const val ROOT_TAG = "page-root"
    }
}
