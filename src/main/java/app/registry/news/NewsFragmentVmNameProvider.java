/*
 * Returns the NewsFragmentVM class name from NewsFragmentVmName after passing it through
 * NameLookup.checkNotNull.
 */
package app.registry.news;

import lookup.NameLookup;

import providers.VmProvider;

public final class NewsFragmentVmNameProvider implements VmProvider {

  public static String getClassName() {
    return NameLookup.checkNotNull(NewsFragmentVmName.getClassName());
  }

  public NewsFragmentVmNameProvider() {
  }
}
