package app.homefragment;

import o40.b_2;
import p40.a_2;

/**
 * Provider of the lookup key for HomeFragmentVM
 */
@SuppressWarnings("unused")
public final class HomeFragmentVMLookup implements a_2 {
  /**
   * Derives the key from the class name, so the two must change together.
   */
  public static String getLookupName() {
    return b_2.c(HomeFragmentVMClassName.getClassName());
  }

}
