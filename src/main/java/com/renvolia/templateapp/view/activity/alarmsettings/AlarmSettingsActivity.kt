/*
 * Hosts the alarm settings screen. It lazily creates its view model, its data binding and a sheet
 * host whose starting fragment is AlarmSettingsDaysFragment, and exposes these through the
 * AlarmSettingsHost and view-model view interfaces. onCreate registers the activity with the view
 * model and then attaches it. The view-interface methods bind the layout and refresh the cast
 * button.
 */
package com.renvolia.templateapp.view.activity.alarmsettings

import alarmsettings.AlarmSettingsDaysFragment
import alarmsettings.AlarmSettingsHost
import android.os.Bundle
import app.binding.text.ActivityBindingDelegate
import app.generated.R
import app.media4.mediaRouteIndicatorDrawable
import app.navigation.PageNavigator
import app.navigation.PageNavigator2
import app.player2.PlayerManager
import app.navigation2.PlayerBarController as BackPressHandler
import app.databinding.AlarmSettingsActivityBinding as ActivityAlarmSettingsBinding
import com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator as lazySheetHost
import app.core.internal.ActivityViewModelLazy

open class AlarmSettingsActivity : BaseAlarmSettingsActivity(),
    AlarmSettingsHost,
    AlarmSettingsActivityVM.AlarmSettingsView {

    /**
     * Created on first access using the activity's defaultViewModelProviderFactory.
     */
    private val viewModel: AlarmSettingsActivityVM by ActivityViewModelLazy(this, AlarmSettingsActivityVM::class, null) { defaultViewModelProviderFactory }
    private val binding: ActivityAlarmSettingsBinding by ActivityBindingDelegate(R.layout.activity_alarm_settings)
    /**
     * Built on first access. The lambda supplies AlarmSettingsDaysFragment as the fragment placed
     * in R.id.fragment_container.
     */
    override val sheetHost: PlayerBarController by lazySheetHost(1, R.id.fragment_container) { AlarmSettingsDaysFragment() }

    override val alarmSettings: PageNavigator2 get() = PageNavigator

    override fun onSettingsSaved() {
        // The indicator drawable is set before the button is attached to PlayerManager.
        // jumpDrawablesToCurrentState then skips any state-change animation, so the icon appears
        // in its current state at once.
        binding.toolbarContainer.castButton.setRemoteIndicatorDrawable(mediaRouteIndicatorDrawable(this))
        PlayerManager.attachMediaRouteButton(binding.toolbarContainer.castButton)
        PlayerManager.refreshButtons()
        binding.toolbarContainer.castButton.jumpDrawablesToCurrentState()
    }

    /**
     * Returns the same object as sheetHost, typed under its alias.
     */
    override val sheetContainer: BackPressHandler
        get() = sheetHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class asks to abort, the view model is never given a host or attached.
        if (shouldAbortCreate()) return
        // setHost runs before attach, so the host is already registered when attach runs.
        viewModel.setHost(this)
        viewModel.attach()
    }

    override fun onViewModelBound(vm: AlarmSettingsActivityVM) {
        // Hands the view model to the layout binding so its expressions read from it.
        binding.setViewModel(vm)
    }
}
