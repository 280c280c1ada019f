package app.webview.di2;

import com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM;

/**
 * Creates new WebDetailFragmentVM instances.
 */
public final class WebDetailFragmentVmFactory implements p40.a_2 {

  public static WebDetailFragmentVM createWebDetailFragmentVM() {
      // Each call returns a new instance, never a shared one.
      return new WebDetailFragmentVM();
    }
}
