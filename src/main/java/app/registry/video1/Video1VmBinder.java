/*
 * Static setter that assigns a string set directly to the public strings field of a Video1VM.
 */
package app.registry.video1;

import com.renvolia.templateapp.core.languages.Languages;
import com.renvolia.templateapp.viewmodel.adapter.home.hero.video1.Video1VM;

public final class Video1VmBinder {

  public static void setStrings(Video1VM viewModel, Languages.Language.Strings value) {
    viewModel.strings = value;
  }

}
