/*
 * Static helpers that write the strings and style fields straight into a given default station
 * selection view model, so these values can be set after the object is built. Each call overwrites
 * the field with the value given, including null.
 */
package app.di.factory;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM;

public final class StationSelectionVmSetter {

    public static void setStrings(DefaultStationSelectionActivityVM target, Languages.Language.Strings value) {
        target.strings = value;
    }

    public static void setStyle(DefaultStationSelectionActivityVM target, Styles.Style value) {
        target.style = value;
    }
}
