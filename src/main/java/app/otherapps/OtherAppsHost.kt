/*
 * Gives OtherAppsFragment a PageNavigator2, found through its parent fragment or context.
 */
package app.otherapps

import app.navigation.PageNavigator2

interface OtherAppsHost {
    fun getNavigator(): PageNavigator2
}
