package app.podcasts1;

import o40.b_2;
import p40.a_2;

/**
 * Provider of the lookup key for Podcasts1VM
 */
@SuppressWarnings("unused")
public final class Podcasts1VMLookup implements a_2 {
  /**
   * The key is derived from the class name, so renaming the class changes it.
   */
  public static String getLookupName() {
    return b_2.c(Podcasts1VMClassName.getClassName());
  }

}
