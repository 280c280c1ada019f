/*
 * Static setters that assign strings, primary color and style directly into a WebViewActivityVM's
 * fields; each call overwrites the previous value without any checks.
 */
package app.webview.di;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM;

import app.theme.ColorCode;

public final class WebViewActivityVMBinder {

    public static void setStrings(final WebViewActivityVM vm, final Languages.Language.Strings strings) {
        vm.strings = strings;
    }

    public static void setPrimaryColor(final WebViewActivityVM vm, final ColorCode color) {
        vm.primaryColor = color;
    }

    public static void setStyle(final WebViewActivityVM vm, final Styles.Style style) {
        vm.style = style;
    }
}
