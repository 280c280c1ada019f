/*
 * Static setter that assigns a style directly to the public style field of a RenmeTroFragmentVM.
 */
package app.registry.youtubedetail;

import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM;

public final class RenmeTroFragmentVmBinder {

  public static void setStyle(RenmeTroFragmentVM viewModel, Styles.Style value) {
    viewModel.style = value;
  }

}
