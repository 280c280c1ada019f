/*
 * Static setters that inject a strings table and a style into the schedule catch-up list item view
 * model by writing its fields directly.
 */
package app.schedule3;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleCatchupListItemVM;

/**
 * ScheduleCatchupListItemBinder.java :
 * <p>
 * Injects dependencies in to the view model
 */
public final class ScheduleCatchupListItemBinder {

    /**
     * Replaces whatever strings the view model held before; the argument is stored as given.
     */
    public static void setStrings(ScheduleCatchupListItemVM vm, Languages.Language.Strings strings) {
        vm.strings = strings;
    }

    public static void setStyle(ScheduleCatchupListItemVM vm, Styles.Style style) {
        vm.style = style;
    }

}
