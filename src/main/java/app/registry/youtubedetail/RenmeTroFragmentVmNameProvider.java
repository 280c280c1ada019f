/*
 * Returns the RenmeTroFragmentVM class name from RenmeTroFragmentVmName after passing it through
 * NameLookup.checkNotNull.
 */
package app.registry.youtubedetail;

import lookup.NameLookup;

import providers.VmProvider;

public final class RenmeTroFragmentVmNameProvider implements VmProvider {

  public static String getClassName() {
    return NameLookup.checkNotNull(RenmeTroFragmentVmName.getClassName());
  }

  public RenmeTroFragmentVmNameProvider() {
  }
}
