/*
 * Lets a hosting context supply its page navigator to pager fragments.
 */
package schedule

import app.navigation.PageNavigator2

interface PagerHost {
    fun getNavigator(): PageNavigator2
}
