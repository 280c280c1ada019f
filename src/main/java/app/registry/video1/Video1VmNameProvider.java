/*
 * Returns the Video1VM class name from Video1VmName after passing it through
 * NameLookup.checkNotNull.
 */
package app.registry.video1;

import lookup.NameLookup;

import providers.VmProvider;

public final class Video1VmNameProvider implements VmProvider {

  public static String getClassName() {
    return NameLookup.checkNotNull(Video1VmName.getClassName());
  }

  public Video1VmNameProvider() {
  }
}
