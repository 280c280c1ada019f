/*
 * Adapts an AIMWebView to the WebViewController interface by passing each call to the view or to
 * AIMWebView's companion helpers.
 */
package com.renvolia.framework.mvvvm.view

import aim.ui.ext.WebViewController

class WebViewControllerAdapter(private val webView: AIMWebView) : WebViewController {
    override fun reload() {
        webView.reload()
    }

    override fun stopLoading() {
        webView.stopLoading()
    }

    override fun clearCache() {
        webView.clearCache(true)
        // Besides clearing the cache, clearCache removes the view's callback, both on the view and
        // through the companion helper.
        webView.setCallback(null)
        AIMWebView.clearCallbacksFor(webView)
    }

    override fun goBack() {
        webView.goBack()
    }

    override fun init() {
        AIMWebView.setupWebViewFor(webView)
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }
}
