/*
 * Lets a fragment's hosting context supply a navigator, which may be null.
 */
package fragmentbase

import app.navigation.PageNavigator2

interface ScheduleHost {
    fun getNavigator(): PageNavigator2?
}
