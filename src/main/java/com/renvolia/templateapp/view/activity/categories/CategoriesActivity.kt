package com.renvolia.templateapp.view.activity.categories

import android.os.Bundle
import app.binding.text.ActivityBindingDelegate
import app.categories.CategoriesFragment
import app.categories.CategoriesHost
import com.renvolia.templateapp.R
import app.databinding.CategoriesActivityBinding as ActivityCategoriesBinding
import com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM
import app.navigation2.createMultiStackNavigator
import app.navigation2.PlayerBarController
import app.startup.StartupFlow
import app.core.internal.ActivityViewModelLazy
import app.core.internal.StationManager
import com.renvolia.templateapp.core.startup.Startup

/**
 * Category-selection screen. Hosts [CategoriesFragment] in a single container; the
 * `on_boarding` intent extra is passed on to both the fragment and the view model.
 * When the fragment reports back through [CategoriesHost], the startup flow is routed on.
 */
class CategoriesActivity : BaseCategoriesActivity(), CategoriesActivityVM.CategoriesView, CategoriesHost {
    private val viewModel: CategoriesActivityVM by ActivityViewModelLazy(this, CategoriesActivityVM::class, null) {
        defaultViewModelProviderFactory
    }
    private val binding by ActivityBindingDelegate<ActivityCategoriesBinding>(R.layout.activity_categories)

    override val playerController: PlayerBarController by createMultiStackNavigator(1, R.id.fragmentContainerView) {
        // The fragment is created lazily in container 1 and reads the same on_boarding extra as
        // the view model.
        CategoriesFragment.newInstance(intent.extras?.getBoolean("on_boarding") ?: false)
    }

    /**
     * Fragment callback that hands control back to the startup flow instead of finishing this
     * screen directly.
     */
    override fun onCategoriesOpened() {
        StartupFlow.routeStartup(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Early return skips both setHost and load, so onCategoriesOpened may still arrive without
        // the view model having been loaded.
        if (shouldSkipSetup()) {
            return
        }
        viewModel.setHost(this)
        // Missing extras or a missing on_boarding key default to false, matching the flag passed
        // to the fragment.
        viewModel.load(intent.extras?.getBoolean("on_boarding") ?: false)
    }

    /** A station picked on this screen becomes the current one. */
    override fun selectStation(station: Startup.Station) {
        station.stationId?.let { StationManager.selectStation(it) }
    }

    override fun onViewModelBound(vm: CategoriesActivityVM) {
        binding.setViewModel(vm)
    }

    companion object
}
