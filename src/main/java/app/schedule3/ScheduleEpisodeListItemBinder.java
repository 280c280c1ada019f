/*
 * Static setters that inject a strings table and a style into the schedule episode list item view
 * model by writing its fields directly.
 */
package app.schedule3;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.schedule.ScheduleEpisodeListItemVM;

/**
 * ScheduleEpisodeListItemBinder.java :
 * <p>
 * Injects dependencies in to the view model
 */
public final class ScheduleEpisodeListItemBinder {

    /**
     * Replaces whatever strings the view model held before; the argument is stored as given.
     */
    public static void setStrings(ScheduleEpisodeListItemVM vm, Languages.Language.Strings strings) {
        vm.strings = strings;
    }

    public static void setStyle(ScheduleEpisodeListItemVM vm, Styles.Style style) {
        vm.style = style;
    }

}
