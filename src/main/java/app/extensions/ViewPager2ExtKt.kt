/*
 * Helpers that reach a ViewPager2's page fragments through the FragmentManager by tag, and reach
 * its inner RecyclerView.
 */
package app.extensions

import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The tag is "f" followed by the position, so item 2 is looked up as "f2". The result is null if
 * no fragment has that tag.
 */
fun ViewPager2.currentFragment(fragmentManager: FragmentManager): Fragment? =
    fragmentManager.findFragmentByTag("f$currentItem")

fun ViewPager2.fragmentAt(
    fragmentManager: FragmentManager,
    position: Int,
): Fragment? = fragmentManager.findFragmentByTag("f$position")

/**
 * Takes the first child view and casts it; the cast throws if that child is not a RecyclerView.
 */
fun ViewPager2.recyclerView(): RecyclerView = this[0] as RecyclerView
