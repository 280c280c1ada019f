/*
 * Sets up the default-station selection screen. The navigator creates the fragment from the
 * on_boarding flag. onCreate hands the activity to the view model as its host and then starts it.
 * The binding gets the view model through onViewModelBound. The fragment's results come back
 * through the StationSelectionListener callback and go straight to the view model.
 */
package com.renvolia.templateapp.view.activity.defaultstationselection

import android.os.Bundle
import app.binding.text.ActivityBindingDelegate
import com.renvolia.templateapp.R
import app.databinding.DefaultStationSelectionBinding as ActivityDefaultStationSelectionBinding
import com.renvolia.templateapp.viewmodel.activity.defaultstationselection.DefaultStationSelectionActivityVM
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator
import stationselection.DefaultStationSelectionFragment
import stationselection.StationSelectionListener
import app.core.internal.ActivityViewModelLazy

/**
 * Default-station selection screen. Hosts [DefaultStationSelectionFragment] in a single
 * container and forwards the fragment's result to [DefaultStationSelectionActivityVM].
 */
class DefaultStationSelectionActivity : BaseDefaultStationSelectionActivity(),
    DefaultStationSelectionActivityVM.DefaultStationSelectionView,
    StationSelectionListener {
    private val viewModel: DefaultStationSelectionActivityVM by ActivityViewModelLazy(
        this,
        DefaultStationSelectionActivityVM::class,
        null
    ) {
        defaultViewModelProviderFactory
    }
    private val binding by ActivityBindingDelegate<ActivityDefaultStationSelectionBinding>(
        R.layout.activity_default_station_selection
    )

    override val playerController: PlayerBarController by createMultiStackNavigator(1, R.id.fragmentContainerView) {
        // The flag is read with a false fallback, the same way as in onCreate. So the fragment and
        // the view model's start see the same value for one launch.
        DefaultStationSelectionFragment.create(intent.extras?.getBoolean("on_boarding") ?: false)
    }

    /**
     * The fragment reports its loading state here; the outcome is left to the view model rather
     * than handled in the activity.
     */
    override fun onBoardingChanged(isSuccess: Boolean) {
        // The flag is passed on unchanged. Whatever follows a failed or successful outcome is
        // decided in setSelected.
        viewModel.setSelected(isSuccess)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldSkipSetup()) {
            // Skipping setup also skips setHost and start, so the view model gets no host from
            // this activity.
            return
        }
        viewModel.setHost(this)
        viewModel.start(intent.extras?.getBoolean("on_boarding") ?: false)
    }

    override fun onViewModelBound(vm: DefaultStationSelectionActivityVM) {
        binding.setVm(vm)
    }

    companion object
}
