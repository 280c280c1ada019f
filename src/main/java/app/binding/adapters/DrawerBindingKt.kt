/*
 * Builds the drawer's MenuAdapter from station switcher items plus the style and menu layout held
 * by StationManager, then hands it to the drawer view. Null items become an empty ArrayList, and
 * without a lifecycle owner nothing is bound. The host passed as disposer receives a Disposable
 * that clears the drawer adapter.
 */
@file:JvmName("DrawerBindingKt")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.core.internal.StationManager
import app.drawer.stationitem.StationSwitcherItem
import app.menu.MenuAdapter
import app.navigation.DefaultNavigator
import com.renvolia.templateapp.view.view.DrawerRecyclerView
import disposable.Disposable

fun DrawerRecyclerView.bindDrawer(stationSwitcherItems: ArrayList<StationSwitcherItem>?,
               lifecycleOwner: LifecycleOwner?,
               disposer: CallbackHost?,
               navigator: DefaultNavigator?) {
    lifecycleOwner ?: return
    val adapter = MenuAdapter(
        context,
        lifecycleOwner,
        stationSwitcherItems ?: ArrayList(),
        StationManager.style,
        StationManager.menuLayout,
        navigator,
        disposer)
    setDrawerAdapter(adapter)
    disposer?.addDisposable(object : Disposable {
        override fun dispose() {
            this@bindDrawer.clearAdapter()
        }
    })
}
