/*
 * Backs an embedded web page. `loadWeb` picks the URL and remembers it with the title for sharing.
 * It then asks `presenter` to load it, passing itself as the web callback so `tel:` links reach
 * the host's dialer. `share` builds a share sheet from the stored title and URL.
 */
package com.renvolia.templateapp.viewmodel.fragment.webview

import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.LazyViewModel
import app.core.internal.StationManager
import app.livedata.HostedViewModel
import app.navigation.PageNavigator2 as PageNavigator
import app.navigation.webPageShare
import share.DialerIntent
import share.ShareSheet
import app.theme.ColorCode
import web.WebViewModel

class WebViewFragmentVM : HostedViewModel<WebViewFragmentVM.WebViewFragmentView>(),
    WebViewModel.WebCallback {

    interface WebViewFragmentView: HostedViewModel.ViewModelHost<WebViewFragmentVM> {
        fun showShareText(text: ShareSheet)
        fun callNumber(telephone: DialerIntent)
    }

    lateinit var style: Styles.Style
    lateinit var primaryColor: ColorCode

    val presenter by LazyViewModel(this, WebViewModel::class)

    /**
     * Returning true keeps the web view from loading the link. For example, "tel:123" becomes
     * `DialerIntent("123")`; `replace` removes every "tel:" in the string, not just the prefix.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        url ?: return false

        if (url.startsWith("tel:")) {
            host?.callNumber(DialerIntent(url.replace("tel:", "")))
            return true
        }

        return false
    }

    private var title: String? = null
    private var url: String? = null

    fun loadWeb(stationId: String?, featureId: String?, navigator: PageNavigator?, title: String?) {
        var sal: String? = null

        // no feature so use the station
        featureId?.let { fid ->
            StationManager.getFeatureById(fid)?.also { f ->
                navigator?.setPageAndNotifyListeners(PageNavigator.Page.WEB, f)

                // Only the feature's first link is used; the navigator is told about the page only
                // when the feature is found.
                sal = f.links?.firstOrNull()?.url
            }
        }

        // no link was supplied so get the default for the station
        val finalUrl = sal ?: stationId

        this.url = finalUrl
        this.title = title

        presenter.loadUrl(finalUrl ?: "", this)

        host?.onViewModelBound(this)
    }

    /**
     * Called before `loadWeb`, it shares empty strings for both title and URL.
     */
    fun share() {
        host?.showShareText(
            webPageShare(
                title ?: "",
                url ?: ""
            )
        )
    }

}
