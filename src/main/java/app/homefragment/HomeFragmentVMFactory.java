/*
 * Creates a new HomeFragmentVM on each call to create, with no caching or field setup.
 */
package app.homefragment;

import com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM;

import providers.VmProvider;

/**
 * Factory for {@link HomeFragmentVM}
 */
public final class HomeFragmentVMFactory implements VmProvider {
  public static HomeFragmentVM create() {
    return new HomeFragmentVM();
  }
}
