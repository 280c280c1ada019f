package app.podcasts1;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.podcasts1.Podcasts1VM;

import playback3.PlayerController;

import app.theme.ColorCode;

/**
 * Binder for {@link Podcasts1VM}
 */
public final class Podcasts1VMBinder {
  /**
   * Sets the view model's player.
   */
  @SuppressWarnings("WeakerAccess")
  public static void setPlayer(Podcasts1VM viewModel, PlayerController playerController) {
    viewModel.player = playerController;
  }

  /**
   * Assigns the field directly, so a later call replaces the earlier colour.
   */
  public static void setPrimaryColor(Podcasts1VM viewModel, ColorCode primaryColor) {
    viewModel.primaryColor = primaryColor;
  }

  /**
   * Passing null is not checked and is stored as given.
   */
  public static void setStrings(Podcasts1VM viewModel, Languages.Language.Strings strings) {
    viewModel.strings = strings;
  }

  /**
   * Each setter only assigns one field and leaves the others untouched.
   */
  public static void setStyle(Podcasts1VM viewModel, Styles.Style style) {
    viewModel.style = style;
  }
}
