/*
 * Assigns a style to a WebDetailFragmentVM by writing its style field directly, which replaces any
 * value set before.
 */
package app.webview.di2;

import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.webview.WebDetailFragmentVM;

/**
 * Sets the injected fields of WebDetailFragmentVM.
 */
public final class WebDetailFragmentStyleInjector {

  public static void setStyle(WebDetailFragmentVM instance, Styles.Style style) {
    instance.style = style;

  }
}
