/*
 * Static member-injection helpers that write strings, style and primary color straight into a
 * CalnoNiaFragmentVM instance; each one sets one field and nothing else.
 */
package calnonia;

import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;

import app.theme.ColorCode;

public final class CalnoNiaFragmentVMInjector {
  public static void injectStrings(CalnoNiaFragmentVM instance, Languages.Language.Strings strings) {
    instance.strings = strings;
  }

  public static void injectStyle(CalnoNiaFragmentVM instance, Styles.Style style) {
    instance.style = style;
  }

  public static void injectPrimaryColor(CalnoNiaFragmentVM instance, ColorCode primaryColor) {
    instance.primaryColor = primaryColor;
  }
}
