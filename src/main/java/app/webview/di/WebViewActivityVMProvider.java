/*
 * Creates a new WebViewActivityVM on every call; nothing is cached or shared.
 */
package app.webview.di;

import com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM;

public final class WebViewActivityVMProvider implements providers.VmProvider {

    public static WebViewActivityVM createViewModel() {
        return new WebViewActivityVM();
    }
}
