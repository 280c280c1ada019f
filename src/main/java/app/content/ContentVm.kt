/*
 * Wraps one StationSwitcherItem for the drawer layouts, which read its getters. The item, style
 * and listener are fixed at construction, and only the selected flag changes, through select.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import app.core.internal.StationManager
import app.drawer.stationitem.StationSwitcherItem
import app.extensions.colorInt
import app.menu.OnMenuItemClickListener
import com.renvolia.templateapp.core.styles.Styles

/**
 * One entry of the drawer menu (list row or grid tile): the entry, the menu style, whether the
 * entry is the page shown now, and its click.
 */
class ContentVm(
    private val item: StationSwitcherItem,
    private val style: Styles.Style,
    private val listener: OnMenuItemClickListener?
) {

    private val selected = MutableLiveData(false)

    fun getItem(): StationSwitcherItem = item

    fun getStyle(): Styles.Style = style

    /** The station masks its menu icons: they take the menu icon colour and opacity. */
    fun getApplyIconStyle(): Boolean = StationManager.shouldMaskMenuIcons()

    fun isIconVisible(): Boolean = item.getIconUrl() != null || item.getIconResId() != null

    /**
     * Converts the style's hex colour to an int; the result is null when the style has no menu
     * icon colour.
     */
    fun getIconTintColor(): Int? = style.menuIconColor?.colorInt()

    /** True while this entry's feature is the page shown. */
    fun getSelected(): MutableLiveData<Boolean> = selected

    fun getBackgroundColor(): Int? = style.menuGridUnselectedColor?.colorInt()

    fun getSelectedBackgroundColor(): Int? = style.highlightedPanelColor?.colorInt()

    fun select(featureId: String?) {
        // Example: featureId "news" selects an item whose feature id is "news". Null selects
        // nothing, not even an item whose feature id is also null.
        val isSelected = featureId != null && featureId == item.getFeatureId()
        // Writing only on a change keeps observers from being notified again with the same value.
        if (selected.value != isSelected) selected.value = isSelected
    }

    fun onClick() {
        // With no listener the click does nothing.
        listener?.onMenuItemClick(item)
    }
}
