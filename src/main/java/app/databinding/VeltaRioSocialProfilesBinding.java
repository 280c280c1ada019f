/*
 * Base for a social profiles item binding that exposes no views and holds only the view model that
 * subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles.VeltaRioSocialProfilesVM;

public abstract class VeltaRioSocialProfilesBinding extends ViewDataBinding {

  protected VeltaRioSocialProfilesVM viewModel;

  protected VeltaRioSocialProfilesBinding(final Object _bindingComponent, final View _root, final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(final VeltaRioSocialProfilesVM viewModel);
}
