package calnonia;

import com.renvolia.templateapp.consent.viewmodel.fragment.calnonia.CalnoNiaFragmentVM;
import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;

import app.theme.ColorCode;

/**
 * Assigns dependencies straight onto the view model's fields after it is built.
 */
public final class CalnoNiaFragmentVMInjector {
  public static void injectStrings(CalnoNiaFragmentVM instance, Languages.Language.Strings p0) {
    instance.strings = p0;
  }

  public static void injectStyle(CalnoNiaFragmentVM instance, Styles.Style p0) {
    instance.style = p0;
  }

  /**
   * Despite the method name, this sets primaryColor.
   */
  public static void injectCallbacks(CalnoNiaFragmentVM instance, ColorCode p0) {
    instance.primaryColor = p0;
  }
}
