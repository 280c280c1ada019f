/*
 * Static setters that inject a strings table and a style into the alarm settings view model by
 * writing its fields directly.
 */
package app.alarmsettings;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM;

/**
 * AlarmSettingsActivityBinder.java :
 * <p>
 * Injects dependencies in to the view model
 */
public final class AlarmSettingsActivityBinder {

    /**
     * Replaces whatever strings the view model held before; the argument is stored as given.
     */
    public static void setStrings(AlarmSettingsActivityVM vm, Languages.Language.Strings strings) {
        vm.strings = strings;
    }

    public static void setStyle(AlarmSettingsActivityVM vm, Styles.Style style) {
        vm.style = style;
    }

}
