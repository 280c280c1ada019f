/*
 * Keeps one NavContainerFragment per tab in tabContainer, tagged with its index. Only the current
 * tab's container is shown and made the primary navigation fragment. The current index comes from
 * NavStack, built over the saved state holder. Construction runs showTab, which creates any
 * missing containers and gives the current tab its root page. Every push and pop after that goes
 * to the current container's ChildFragmentStack.
 */
package app.navigation2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.state.SavedStateBundleHolder

/**
 * The fragment navigator of a screen with a play bar: one page stack per tab, each in a
 * NavContainerFragment tagged with its index inside tabContainer. A tab shows its root page
 * (rootFunction(index)) and the pages pushed over it. The container of the current tab is the
 * primary navigation fragment, so the system back pops its pages first.
 */
class PlayerBarController(
    private val stackCount: Int,
    stateHolder: SavedStateBundleHolder,
    private val fragmentManager: FragmentManager,
    private val tabContainer: Int,
    private val rootFunction: (Int) -> Fragment
) {

    /** The page showing and the page under it (null when the root is showing). */
    class State(val fragment: Fragment?, val previousFragment: Fragment?)

    private val navStack = NavStack(stateHolder)

    /**
     * Must stay below navStack, which it reads. It runs before any other member, so the containers
     * exist before currentContainer is first used.
     */
    init {
        showTab(navStack.currentIndex)
    }

    private val currentContainer: NavContainerFragment
        get() = fragmentManager.listFragments(navStack.currentIndex..navStack.currentIndex).first()

    /**
     * Looked up again on every use, so it always follows the current tab's container.
     */
    private val stack get() = currentContainer.childStack

    val currentState: State
        get() = State(current(), stack.previousFragment())

    /** The page showing: the top pushed page, else the tab's root. */
    fun current(): Fragment? = stack.topFragment() ?: stack.rootFragment()

    fun push(fragment: Fragment) = stack.push(fragment)

    /**
     * Same as push: no shared elements, fade animation.
     */
    fun navigateTo(fragment: Fragment) = push(fragment)

    fun navigateWithTransitions(fragment: Fragment, transitions: List<Pair<View, String>>) =
        stack.push(fragment, transitions)

    /** Pops one page; false when the root was showing. */
    fun popBack(): Boolean = stack.pop()

    fun popToRoot() = stack.popToRoot()

    private fun showTab(index: Int) {
        // After recreation the manager already holds containers. With stackCount 3 and containers
        // 0 and 2 restored, only container 1 is created, with tag "1".
        val containers = fragmentManager.listFragments(0 until stackCount).associateBy { it.index }
        val transaction = fragmentManager.beginTransaction()
        for (i in 0 until stackCount) {
            val container = containers[i] ?: NavContainerFragment.create(i).also {
                transaction.add(tabContainer, it, "$i")
            }
            if (i == index) {
                // Being the primary navigation fragment lets the system back press pop this
                // container's child pages before anything else.
                transaction.show(container)
                transaction.setPrimaryNavigationFragment(container)
            } else {
                transaction.hide(container)
            }
        }
        // Committed at once, so currentContainer can find a newly added container on the next
        // line.
        transaction.commitNow()
        val container = currentContainer
        // A root is set only when the tab has none, so a restored tab keeps its root and pushed
        // pages.
        if (container.childStack.rootFragment() == null) {
            container.childStack.setRoot(rootFunction(index))
        }
    }
}
