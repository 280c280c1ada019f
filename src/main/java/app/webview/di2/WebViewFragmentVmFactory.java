/*
 * Builds a WebViewFragmentVM with no arguments through a static method, and each call returns a
 * new instance.
 */
package app.webview.di2;

import com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM;

/**
 * Creates new WebViewFragmentVM instances.
 */
public final class WebViewFragmentVmFactory implements providers.VmProvider {

  public static WebViewFragmentVM createWebViewFragmentVM() {
      return new WebViewFragmentVM();
    }
}
