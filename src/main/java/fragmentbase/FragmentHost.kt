/*
 * Contract the page-stack activity fulfils so pages can close the drawer or open pages without
 * going through a feature.
 */
package fragmentbase

/**
 * Implemented by the activity that holds the page stack: the drawer, the return to the Home2 root
 * page, and the pages it pushes without a feature (other apps, on-demand search results).
 */
interface FragmentHost {
    fun closeDrawer()
    fun goBackToHome2()
    fun showOtherApps()
    fun showOnDemandSearchResults()
}
