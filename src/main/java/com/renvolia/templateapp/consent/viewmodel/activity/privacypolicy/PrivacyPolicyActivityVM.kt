/*
 * Runs a two-step consent flow. When acceptedState is false the accept screen shows; when it is
 * true the user has declined once and sees the second screen. Accepting from either step accepts
 * and completes consent through ConsentManager. A decline on the first step moves to the second
 * step, and a decline there blocks consent.
 */
package com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy

import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import app.consent2.ConsentManager
import app.theme.ColorCode
import app.livedata.HostedViewModel

class PrivacyPolicyActivityVM : HostedViewModel<PrivacyPolicyActivityVM.Navigator>() {

    val acceptedState = MutableLiveData(false)

    lateinit var primaryColor: ColorCode

    lateinit var strings: Languages.Language.Strings

    lateinit var style: Styles.Style

    private fun logEvent(event: String?) {
        // No-op: events are not logged.
    }

    private fun completeConsent() {
        ConsentManager.onConsentComplete()
    }

    private fun acceptConsent() {
        ConsentManager.acceptConsent()
    }

    /**
     * The value is stored before the host switches fragments, so true leads to the declined screen
     * and false to the accept screen.
     */
    private fun updateAcceptedState(accepted: Boolean) {
        acceptedState.value = accepted
        if (accepted) {
            showDeclinedFragment()
        } else {
            showAcceptFragment()
        }
    }

    private fun showDeclinedFragment() {
        host?.showDeclinedFragment()
    }

    private fun showAcceptFragment() {
        host?.showAcceptFragment()
    }

    fun onAcceptClicked() {
        if (acceptedState.value == true) {
            logEvent("gdprDeclinedAccept")
        } else {
            logEvent("gdprAccept")
        }
        // This only resets the flag; no fragment switch follows, because only updateAcceptedState
        // changes the screen.
        acceptedState.value = false
        acceptConsent()
        completeConsent()
    }

    fun onDeclineClicked() {
        if (acceptedState.value == true) {
            logEvent("gdprCloseApp")
            // This is the second decline, so acceptedState stays true.
            ConsentManager.blockConsent()
        } else {
            logEvent("gdprDecline")
            acceptedState.value = true
            updateAcceptedState(true)
        }
    }

    fun start() {
        // Each start opens on the accept step, then hands the view model to the host for binding.
        updateAcceptedState(false)

        host?.onViewModelBound(this)
    }

    interface Navigator : HostedViewModel.ViewModelHost<PrivacyPolicyActivityVM> {
        fun showDeclinedFragment()
        fun showAcceptFragment()
    }
}
