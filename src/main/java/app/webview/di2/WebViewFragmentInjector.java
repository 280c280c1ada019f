package app.webview.di2;

import com.renvolia.templateapp.core.styles.Styles;
import com.renvolia.templateapp.viewmodel.fragment.webview.WebViewFragmentVM;

import app.theme.ColorCode;

/**
 * Sets the injected fields of WebViewFragmentVM.
 */
public final class WebViewFragmentInjector {

  public static void setPrimaryColor(WebViewFragmentVM instance, ColorCode primaryColor) {
    // Replaces any colour set earlier.
    instance.primaryColor = primaryColor;

  }

  public static void setStyle(WebViewFragmentVM instance, Styles.Style style) {
    // Replaces any style set earlier.
    instance.style = style;

  }
}
