/*
 * Holds one station app for a list row and, when opened, passes it to the host's showApp; strings
 * and style are lateinit and must be assigned by the creator before use.
 */
package com.renvolia.templateapp.viewmodel.adapter.otherapps

import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.core.styles.Styles
import app.livedata.HostedViewModel

class OtherAppVM
    :
    HostedViewModel<OtherAppVM.Callback>() {

    interface Callback : HostedViewModel.ViewModelHost<OtherAppVM> {
        fun showApp(app: Startup.Station.App)
    }

    lateinit var strings: Languages.Language.Strings
    lateinit var style: Styles.Style
    var app: Startup.Station.App? = null
        private set

    fun bind(app: Startup.Station.App) {
        this.app = app
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun openApp() {
        // No-op until bind has run.
        app?.let {
            host?.showApp(it)
        }
    }
}
