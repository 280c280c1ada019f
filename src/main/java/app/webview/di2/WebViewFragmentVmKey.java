package app.webview.di2;

/**
 * Lookup key of the WebViewFragmentVM class.
 */
public final class WebViewFragmentVmKey implements p40.a_2 {

  public static String getKey() {
    // Derived from the class name, so it changes whenever that name changes.
    return o40.b_2.c(WebViewFragmentVmName.getClassName());
  }
}
