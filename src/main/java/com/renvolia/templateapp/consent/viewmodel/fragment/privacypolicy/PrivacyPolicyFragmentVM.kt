/*
 * Feeds the accept screen. loadSettings() copies StationManager values into LiveData, including
 * whether the privacy and terms links are visible, then binds the view model to the host.
 * showPrivacyPolicy and showTerms send a URL and a localized title to the host's showDocument, so
 * strings must be assigned before either is called.
 */
package com.renvolia.templateapp.consent.viewmodel.fragment.privacypolicy

import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import app.theme.ColorCode
import app.livedata.HostedViewModel

class PrivacyPolicyFragmentVM : HostedViewModel<PrivacyPolicyFragmentVM.Navigator>() {

    lateinit var primaryColor: ColorCode

    lateinit var style: Styles.Style

    lateinit var strings: Languages.Language.Strings

    private val titleData = MutableLiveData<String>()
    private val bodyData = MutableLiveData<Int>()
    val privacyPolicyVisible = MutableLiveData(false)
    val termsVisible = MutableLiveData(false)

    private fun logEvent(event: String?) {
        // No-op: events are not logged.
    }

    private fun showDocument(url: String, title: String) {
        host?.showDocument(url, title)
    }

    fun loadSettings() {
        with(StationManager) {
            titleData.value = switcherLogo
            bodyData.value = switcherLogoRes
        }
        with(StationManager) {
            privacyPolicyVisible.value = hasPrivacyUrl()
            termsVisible.value = hasTermsUrl()
        }
        // Binding comes last so the view first sees LiveData that is already filled.
        host?.onViewModelBound(this)
    }

    fun showPrivacyPolicy() {
        logEvent("gdprPrivacyPolicy")
        // A null URL or title becomes an empty string, so showDocument always gets non-null
        // arguments even when no privacy URL exists.
        showDocument(StationManager.privacyUrl ?: "", strings.settings_menu_option_privacy ?: "")
    }

    fun showTerms() {
        logEvent("gdprTerms")
        showDocument(StationManager.termsUrl ?: "", strings.settings_menu_option_terms ?: "")
    }

    interface Navigator : HostedViewModel.ViewModelHost<PrivacyPolicyFragmentVM> {
        fun showDocument(url: String, title: String)
    }
}
