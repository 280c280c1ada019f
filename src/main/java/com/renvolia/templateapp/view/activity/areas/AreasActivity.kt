/*
 * Sets up the area-selection screen. The navigator builds the first fragment from the on_boarding
 * flag. Unless the base class asks to skip setup, onCreate registers the activity as the view
 * model's host and loads with that same flag. The binding gets the view model in onViewModelBound.
 */
package com.renvolia.templateapp.view.activity.areas

import android.os.Bundle
import app.areas.ui.AreasFragment
import app.binding.text.ActivityBindingDelegate
import com.renvolia.templateapp.R
import app.databinding.ActivityAreasBinding
import com.renvolia.templateapp.viewmodel.activity.areas.AreasActivityVM
import app.navigation2.PlayerBarController
import app.navigation2.createMultiStackNavigator
import app.core.internal.ActivityViewModelLazy

/**
 * Area-selection screen. Hosts [AreasFragment] in a single container; the
 * `on_boarding` intent extra is passed on to both the fragment and the view model.
 */
class AreasActivity : BaseAreasActivity(), AreasActivityVM.AreasView {
    private val viewModel: AreasActivityVM by ActivityViewModelLazy(this, AreasActivityVM::class, null) {
        defaultViewModelProviderFactory
    }
    private val binding by ActivityBindingDelegate<ActivityAreasBinding>(R.layout.activity_areas)

    override val playerController: PlayerBarController by createMultiStackNavigator(1, R.id.fragmentContainerView) {
        // When the intent has no extras, the flag falls back to false, so such a launch counts as
        // not onboarding. The load call in onCreate reads the flag the same way.
        AreasFragment.newInstance(intent.extras?.getBoolean("on_boarding") ?: false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldSkipSetup()) {
            // Returning here leaves the view model without a host and without a load call.
            return
        }
        viewModel.setHost(this)
        viewModel.load(intent.extras?.getBoolean("on_boarding") ?: false)
    }

    override fun onViewModelBound(vm: AreasActivityVM) {
        binding.setViewModel(vm)
    }

    companion object
}
