/*
 * Supplies WebDetailFragmentVM's class name as a key, and checkNotNullFromProvides throws instead
 * of ever returning null.
 */
package app.webview.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Lookup key of the WebDetailFragmentVM class.
 */
public final class WebDetailFragmentVmKey implements Factory<String> {

  @Override
  public String get() {
    return getKey();
  }


  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(WebDetailFragmentVmName.getClassName());
  }
}
