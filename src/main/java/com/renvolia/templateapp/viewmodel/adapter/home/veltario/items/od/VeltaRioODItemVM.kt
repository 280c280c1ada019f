package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.od

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.adapter.od.ODItemVM

/**
 * VeltaRio item for a OD Item
 */
class VeltaRioODItemVM : HostedViewModel<VeltaRioODItemVM.ODItemListener>() {

    /**
     * refresh is relayed after the child has handled a play tap; openOdItem opens the item.
     */
    interface ODItemListener : ViewModelHost<VeltaRioODItemVM> {
        fun refresh()
        fun openOdItem(odItem: ODItem)
    }

    /** ODItemVM **/
    private val odItemVm by LazyViewModel(this, ODItemVM::class)
    /**
     * Exposes the lazily created child view model so it can be used directly.
     */
    fun odItemVm() = odItemVm

    /** OD item */
    lateinit var odItem: ODItem

    /** Strings for the items */
    lateinit var strings: Languages.Language.Strings

    /**
     * Bind
     * @param theme the current theme
     * @param odItem OD item to bind to
     * @param playlist OD items playlist that this item belongs to
     */
    fun bind(theme: Startup.LayoutType, odItem: ODItem, playlist: List<ODItem>, feature: Startup.Station.Feature) {
        // onItemClicked reads this lateinit value, so a click before bind throws instead of
        // returning quietly. The feature argument is not used here.
        this.odItem = odItem
        // bind to vm
        odItemVm.bind(theme, odItem, playlist)
    }

    /**
     * On OD Item clicked event
     */
    fun onItemClicked() {
        // open OD item feed
        host?.openOdItem(odItem)
    }

    /**
     * On OD Item refresh required
     */
    fun refresh() {
        // refresh ODItemVM
        odItemVm.onPlayClicked()
        // pass back to listeners for refresh
        host?.refresh()
    }

    /**
     * On view model cleared
     */
    public override fun onCleared() {
        // Adds nothing beyond the base behaviour.
        super.onCleared()
    }

}
