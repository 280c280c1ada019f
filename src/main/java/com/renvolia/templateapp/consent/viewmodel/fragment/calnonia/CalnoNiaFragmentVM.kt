/*
 * Backs the screen shown after a first decline. load() sets uninstallFlag to whether
 * StationManager has a terms URL, then passes the view model to the host for binding. The lateinit
 * fields throw if they are read before they are assigned.
 */
package com.renvolia.templateapp.consent.viewmodel.fragment.calnonia

import androidx.lifecycle.MutableLiveData
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.styles.Styles
import app.core.internal.StationManager
import app.theme.ColorCode
import app.livedata.HostedViewModel

class CalnoNiaFragmentVM : HostedViewModel<CalnoNiaFragmentVM.Listener>() {

    val uninstallFlag = MutableLiveData(false)

    lateinit var primaryColor: ColorCode

    lateinit var style: Styles.Style

    lateinit var strings: Languages.Language.Strings

    fun load() {
        uninstallFlag.value = StationManager.hasTermsUrl()

        host?.onViewModelBound(this)
    }

    interface Listener : HostedViewModel.ViewModelHost<CalnoNiaFragmentVM>
}
