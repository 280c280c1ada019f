package app.homefragment;

import lookup.NameLookup;
import providers.VmProvider;

/**
 * Provider of the lookup key for HomeFragmentVM
 */
@SuppressWarnings("unused")
public final class HomeFragmentVMLookup implements VmProvider {
  /**
   * Derives the key from the class name, so the two must change together.
   */
  public static String getLookupName() {
    return NameLookup.resolve(HomeFragmentVMClassName.getClassName());
  }

}
