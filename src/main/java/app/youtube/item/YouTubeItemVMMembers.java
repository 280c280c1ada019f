/*
 * Static setters that assign colour, strings and style directly to the fields of an existing
 * YouTubeItemVM, with no checks; the view model is created first, and the setters can then be
 * called in any order, a later call overwriting an earlier value.
 */
package app.youtube.item;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.youtube.YouTubeItemVM;

import app.theme.ColorCode;

/**
 * Assigns the injected members of a [YouTubeItemVM]
 */
public final class YouTubeItemVMMembers {

    public static void setPrimaryColor(final YouTubeItemVM viewModel, final ColorCode primaryColor) {
        viewModel.primaryColor = primaryColor;
    }

    public static void setStrings(final YouTubeItemVM viewModel, final Languages.Language.Strings strings) {
        viewModel.strings = strings;
    }

    public static void setStyle(final YouTubeItemVM viewModel, final Styles.Style style) {
        viewModel.style = style;
    }
}
