/*
 * Holds a push-notification token for a hosted screen: updateToken stores it and asks the host to
 * rebind, while submitToken hands the stored token to the host's onTokenReady and does nothing
 * until a token is set.
 */
package com.renvolia.templateapp.viewmodel.fragment.settings

import com.renvolia.templateapp.core.languages.Languages
import app.theme.ColorCode
import app.livedata.HostedViewModel

class PushNotificationTokenActionFragmentVM : HostedViewModel<PushNotificationTokenActionFragmentVM.TokenActionListener>() {

    lateinit var strings: Languages.Language.Strings
    lateinit var primaryColor: ColorCode

    var token: String? = null
        private set

    interface TokenActionListener : HostedViewModel.ViewModelHost<PushNotificationTokenActionFragmentVM> {
        fun onTokenReady(token: String)
    }

    fun updateToken(token: String) {
        this.token = token
        host?.onViewModelBound(this)
    }

    fun submitToken() {
        token?.let { host?.onTokenReady(it) }
    }

}
