/*
 * Returns the view model's lookup key by passing its class name to NameLookup.resolve.
 */
package app.webview.di;

import lookup.NameLookup;
import providers.VmProvider;

public final class WebViewActivityVMKey implements VmProvider {
    public static String getKey() {
        return NameLookup.resolve(WebViewActivityVMName.getClassName());
    }
}
