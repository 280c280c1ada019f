/*
 * Lets a parent fragment decide whether a child news detail fragment handles back presses; it
 * accepts by default.
 */
package app.newsdetail

interface ChildFragmentHost {
    fun shouldHandleBack(fragment: NewsDetailFragment): Boolean = true
}
