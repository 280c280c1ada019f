/*
 * Supplies a WebDetailFragmentVM through Factory.get, which calls a static method that builds a
 * new instance with no dependencies on every call.
 */
package app.webview.di2;

import dagger.internal.Factory;

import com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM;

/**
 * Creates new WebDetailFragmentVM instances.
 */
public final class WebDetailFragmentVmFactory implements Factory<WebDetailFragmentVM> {

  @Override
  public WebDetailFragmentVM get() {
    return createWebDetailFragmentVM();
  }


  public static WebDetailFragmentVM createWebDetailFragmentVM() {
      return new WebDetailFragmentVM();
    }
}
