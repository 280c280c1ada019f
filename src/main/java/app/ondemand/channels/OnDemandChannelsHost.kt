/*
 * Supplies the navigator that the on-demand channels fragment passes on.
 */
package app.ondemand.channels

import app.navigation.PageNavigator2

interface OnDemandChannelsHost {
    fun getNavigator(): PageNavigator2?
}
