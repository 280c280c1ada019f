/*
 * MenuAdapter implements this and hands itself to each row's ContentVm.
 */
package app.menu

import app.drawer.stationitem.StationSwitcherItem

/**
 * Told when an entry of the drawer menu is tapped.
 */
interface OnMenuItemClickListener {
    fun onMenuItemClick(menuItem: StationSwitcherItem)
}
