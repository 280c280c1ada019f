package app.podcasts1;

import lookup.NameLookup;
import providers.VmProvider;

/**
 * Provider of the lookup key for Podcasts1VM
 */
@SuppressWarnings("unused")
public final class Podcasts1VMLookup implements VmProvider {
  /**
   * The key is derived from the class name, so renaming the class changes it.
   */
  public static String getLookupName() {
    return NameLookup.resolve(Podcasts1VMClassName.getClassName());
  }

}
