/*
 * Static setters that assign a colour, a string set and a style directly to the public fields of a
 * NewsFragmentVM. Each call overwrites the field with the value given, including null.
 */
package app.registry.news;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.news.NewsFragmentVM;

import app.theme.ColorCode;

public final class NewsFragmentVmBinder {

  public static void setPrimaryColor(NewsFragmentVM viewModel, ColorCode value) {
    viewModel.primaryColor = value;
  }

  public static void setStrings(NewsFragmentVM viewModel, Languages.Language.Strings value) {
    viewModel.strings = value;
  }

  public static void setStyle(NewsFragmentVM viewModel, Styles.Style value) {
    viewModel.style = value;
  }

}
