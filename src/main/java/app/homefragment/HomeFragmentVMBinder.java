/*
 * Static setters inject a colour, language strings and a style into a HomeFragmentVM by assigning
 * its fields directly, so the calls can come in any order.
 */
package app.homefragment;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM;

import app.theme.ColorCode;

/**
 * Binder for {@link HomeFragmentVM}
 */
public final class HomeFragmentVMBinder {
  /**
   * Unlike the Podcasts1VM binder, this one has no player setter.
   */
  public static void setPrimaryColor(HomeFragmentVM viewModel, ColorCode primaryColor) {
    // A null viewModel throws NullPointerException here, while a null colour is stored unchecked.
    viewModel.primaryColor = primaryColor;
  }

  public static void setStrings(HomeFragmentVM viewModel, Languages.Language.Strings strings) {
    viewModel.strings = strings;
  }

  public static void setStyle(HomeFragmentVM viewModel, Styles.Style style) {
    viewModel.style = style;
  }

}
