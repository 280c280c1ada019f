package app.webview.di2;

/**
 * Name of the WebViewFragmentVM class.
 */
public final class WebViewFragmentVmName {

  public static String getClassName() {
    // Must stay equal to the class's fully qualified name if the class moves.
    return "com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM";
  }
}
