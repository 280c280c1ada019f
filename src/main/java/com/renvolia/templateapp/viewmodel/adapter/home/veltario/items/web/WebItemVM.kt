/*
 * Backs a web link row whose locked state follows the login state. bind stores the style, strings,
 * layout type, link and feature, and sets lockedState from the current login state. It then
 * observes the login manager's state forever, so each later change recomputes the locked state
 * through the feature. The observer holds this instance until onCleared removes it from the source
 * that bind recorded. Clicking the row passes the link to the host.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.web

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.theme.ColorCode
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import login.LoginManager

class WebItemVM : HostedViewModel<WebItemVM.WebListener>() {

    interface WebListener : ViewModelHost<WebItemVM> {
        fun onLinkClicked(link: Startup.Station.Link)
    }

    lateinit var style: Styles.Style
    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    private var layoutType: Startup.LayoutType? = null
    private var link: Startup.Station.Link? = null
    private var feature: Startup.Station.Feature? = null

    /**
     * The login state that bind observes; onCleared removes the observer from it.
     */
    private var loginStateSource: MutableLiveData<Boolean>? = null
    private val loginStateObserver =
        Observer<Boolean> { loginState: Boolean -> updateLockState(this, loginState) }

    /**
     * Set by bind from the current login state, then on each login state update.
     */
    private val lockedState: MutableLiveData<Boolean> = MutableLiveData()
    fun getLockedState() = lockedState

    fun getLink() = link

    /**
     * If no feature is bound, or the feature gives null, lockedState keeps its previous value
     * instead of being cleared.
     */
    private fun updateLockState(webItemVM: WebItemVM, loginState: Boolean) {
        webItemVM.lockedState.value =
            webItemVM.feature?.shouldLockForLoginState(loginState)
                ?: webItemVM.lockedState.value
    }

    fun bind(layoutType: Startup.LayoutType, link: Startup.Station.Link, feature: Startup.Station.Feature) {
        // Reading the lateinit properties fails fast if they were not set before binding
        this.style = style
        this.strings = strings
        this.layoutType = layoutType
        this.link = link
        this.feature = feature

        lockedState.value = feature.shouldLockForLoginState(LoginManager.isLoggedIn())
        val source = LoginManager.loginState2
        source.observeForever(loginStateObserver)
        loginStateSource = source
    }

    /**
     * Nothing is sent until bind has stored a link, or while no host is attached.
     */
    fun onLinkClick() {
        link?.let {
            host?.onLinkClicked(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        loginStateSource?.removeObserver(loginStateObserver)
    }
}
