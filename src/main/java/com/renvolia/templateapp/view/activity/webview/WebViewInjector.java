/*
 * Entry point the component implements so Hilt_WebViewActivity can inject a WebViewActivity.
 */
package com.renvolia.templateapp.view.activity.webview;

public interface WebViewInjector {

    void inject(WebViewActivity webViewActivity);


}
