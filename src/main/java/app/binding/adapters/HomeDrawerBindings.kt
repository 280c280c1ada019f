/*
 * Wires the home drawer layout: it hands the layout its navigation view, widens that view for full
 * screen, and lazily inflates a station switcher from a view stub. The switcher is bound to the
 * drawer view model's switcher state and gets a station adapter. setupDrawerToggle separately ties
 * a toolbar drawer toggle to the layout.
 */
@file:JvmName("HomeDrawerBindings")

package app.binding.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.core.internal.StationManager
import app.databinding.StationSwitcherBinding
import app.drawer.stationswitcher.StationSwitcherAdapter
import app.extensions.colorInt
import app.generated.R.string as StringIds
import app.generated.R.id as ViewIds
import com.google.android.material.navigation.NavigationView
import com.renvolia.templateapp.view.view.HomeDrawerLayout
import com.renvolia.templateapp.viewmodel.view.DrawerVM
import app.views.findActivity

fun HomeDrawerLayout.bindDrawer(
    drawerVM: DrawerVM?,
    lifecycleOwner: LifecycleOwner?,
    stationSwitcherListener: HomeScreenListener?,
    showStationSwitcher: Boolean?,
    fullScreen: Boolean?
) {
    val navigationView = findViewById<NavigationView>(ViewIds.side_nav_view)
    setNavigationView(navigationView)
    if (fullScreen == true) {
        fitNavigationWidth()
    }
    // The switcher is built only when a view model, an owner and an explicit true flag are all
    // present; a null flag counts as false.
    if (drawerVM != null && showStationSwitcher == true && lifecycleOwner != null) {
        val stationSwitcherViewStub = findViewById<View>(ViewIds.lytStationSwitcherWrapper)
        if (stationSwitcherViewStub != null) {
            // Inflating replaces the stub in the hierarchy, so later calls no longer find a
            // ViewStub here and the switcher is inflated at most once.
            if (stationSwitcherViewStub is ViewStub) {
                // The listener is set before inflate() so that it runs during that call; the same
                // owner serves both the binding and the adapter.
                stationSwitcherViewStub.setOnInflateListener { stub, inflated -> inflateStationSwitcher(this, lifecycleOwner, drawerVM, lifecycleOwner, stationSwitcherListener, stub, inflated) }
                stationSwitcherViewStub.inflate()
            }
        }
    }
}

private fun inflateStationSwitcher(drawer: HomeDrawerLayout, bindingLifecycleOwner: LifecycleOwner, vm: DrawerVM, adapterLifecycleOwner: LifecycleOwner, listener: HomeScreenListener?, viewStub: ViewStub, view: View) {
    val binding = DataBindingUtil.bind<StationSwitcherBinding>(view) as StationSwitcherBinding?
    binding?.apply {
        val targetRecycler = switcherList
        drawer.setStationSwitcherRecyclerView(targetRecycler)
        // Giving the binding a lifecycle owner lets its bound observable data update the switcher
        // views.
        lifecycleOwner = bindingLifecycleOwner
        setViewModel(vm.getStationSwitcher())
        vm.getStationSwitcher().stations?.let {
            // With 3 stations the list stays fixed and 4 or more keep scrolling. A null list
            // leaves scrolling unchanged while the adapter gets an empty list.
            if (it.size < 4) {
                switcherList.setScrollingEnabled(false)
            }
        }
        switcherList.setStationSwitcherAdapter(StationSwitcherAdapter(view.context, adapterLifecycleOwner, vm.getStationSwitcher().stations ?: listOf(), listener))
    }
}

fun HomeDrawerLayout.setupDrawerToggle(toolbar: Toolbar, showDrawerIndicator: Boolean?) {
    // findActivity must find an activity for this view, otherwise the !! throws.
    val drawerToggle = ActionBarDrawerToggle(findActivity()!!, this, toolbar, StringIds.drawerOpen, StringIds.drawerClose)
    addDrawerListener(drawerToggle)
    // A null flag shows the indicator; syncState then matches the icon to whether the drawer is
    // open.
    drawerToggle.setDrawerIndicatorEnabled(showDrawerIndicator ?: true)
    drawerToggle.syncState()
    // Falls back to black when the primary color or its conversion is null.
    drawerToggle.drawerArrowDrawable.setColor(StationManager.getPrimaryColor()?.colorInt() ?: Color.BLACK)
}
