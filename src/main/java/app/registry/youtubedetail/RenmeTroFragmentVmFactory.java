/*
 * Builds a fresh RenmeTroFragmentVM on each call to create; factory instances hold no state of
 * their own.
 */
package app.registry.youtubedetail;

import com.renvolia.templateapp.viewmodel.fragment.youtube.renmetro.RenmeTroFragmentVM;

import providers.VmProvider;

public final class RenmeTroFragmentVmFactory implements VmProvider {

  public static RenmeTroFragmentVM create() {
    return new RenmeTroFragmentVM();
  }

  public RenmeTroFragmentVmFactory() {
  }
}
