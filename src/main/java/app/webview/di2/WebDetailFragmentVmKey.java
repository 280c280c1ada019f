package app.webview.di2;

/**
 * Lookup key of the WebDetailFragmentVM class.
 */
public final class WebDetailFragmentVmKey implements p40.a_2 {

  public static String getKey() {
    // Derived from the class name, so it changes whenever that name changes.
    return o40.b_2.c(WebDetailFragmentVmName.getClassName());
  }
}
