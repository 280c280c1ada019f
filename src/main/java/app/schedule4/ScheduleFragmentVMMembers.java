/*
 * Static setters that assign colour, strings and style directly to the fields of an existing
 * ScheduleFragmentVM, with no checks; the view model is created first, and the setters can then be
 * called in any order, a later call overwriting an earlier value.
 */
package app.schedule4;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.schedule.ScheduleFragmentVM;

import app.theme.ColorCode;

/**
 * Assigns the injected members of a [ScheduleFragmentVM]
 */
public final class ScheduleFragmentVMMembers {

    public static void setPrimaryColor(final ScheduleFragmentVM viewModel, final ColorCode primaryColor) {
        viewModel.primaryColor = primaryColor;
    }

    public static void setStrings(final ScheduleFragmentVM viewModel, final Languages.Language.Strings strings) {
        viewModel.strings = strings;
    }

    public static void setStyle(final ScheduleFragmentVM viewModel, final Styles.Style style) {
        viewModel.style = style;
    }
}
