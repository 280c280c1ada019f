package app.homefragment;

import com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM;

import p40.a_2;

/**
 * Factory for {@link HomeFragmentVM}
 */
public final class HomeFragmentVMFactory implements a_2 {
  /**
   * Returns a fresh view model on every call, never a shared one.
   */
  public static HomeFragmentVM create() {
    return new HomeFragmentVM();
  }
}
