/*
 * Owns two child view models that LazyViewModel creates on first access, and wires them in
 * openWebPage. The toolbar gets the title and HomeNavigator, the play bar gets its host, and only
 * then is the screen's own host told that it is bound.
 */
package com.renvolia.templateapp.viewmodel.activity.webview

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import app.navigation.HomeNavigator
import app.theme.ColorCode
import app.web.WebViewHost
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import com.renvolia.templateapp.viewmodel.view.toolbar.webview.WebViewToolbarViewVM

/**
 * Screen model of the web view activity: its toolbar (titled with the page's title, on the home
 * navigator) and its play bar.
 */
class WebViewActivityVM : HostedViewModel<WebViewActivityVM.Callback>() {

    lateinit var style: Styles.Style

    lateinit var strings: Languages.Language.Strings

    lateinit var primaryColor: ColorCode

    // playbar view model
    val playBarVm by LazyViewModel(this, PhoneAndTabletPlayBarVM::class)

    // toolbar view model
    val toolbarVm by LazyViewModel(this, WebViewToolbarViewVM::class)

    /**
     * Binds the screen, the host told last as the other activity models do; the web view host
     * serves the page's share, dial and other-apps requests.
     */
    fun openWebPage(playBarHost: PhoneAndTabletPlayBarVM.PlayBarHost, title: String?, webViewHost: WebViewHost) {
        // A null title is passed on as it is.
        toolbarVm.attach(title, HomeNavigator)
        playBarVm.attachHost(playBarHost)
        // Called last, so the toolbar and the play bar are already attached when the host binds.
        host?.onViewModelBound(this)
    }

    interface Callback : HostedViewModel.ViewModelHost<WebViewActivityVM>
}
