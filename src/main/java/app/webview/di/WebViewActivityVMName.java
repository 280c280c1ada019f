/*
 * Supplies the fully qualified class name of WebViewActivityVM as a string.
 */
package app.webview.di;

public final class WebViewActivityVMName {

    public static String getClassName() {
        return "com.renvolia.templateapp.viewmodel.activity.webview.WebViewActivityVM";
    }
}
