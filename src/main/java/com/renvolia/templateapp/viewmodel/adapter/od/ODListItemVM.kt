/*
 * Backs an ODItem list row. bind stores the item, passes it with its playlist to a lazily created
 * ODItemVM, and prepares an advert for the row position when one is given. More and item clicks
 * forward the stored item to the host, and the child ODItemVM answers isCurrentService.
 */
package com.renvolia.templateapp.viewmodel.adapter.od

import app.binding.adapters.ActionType
import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.viewmodel.view.advert.MPUAdvertVM
import playback3.MediaService

class ODListItemVM : HostedViewModel<ODListItemVM.View>() {

    interface View : HostedViewModel.ViewModelHost<ODListItemVM> {

        fun openOdItemMenu(action: ActionType, odItem: ODItem, vm: ODListItemVM)

        fun openOdItem(odItem: ODItem)

    }

    lateinit var strings: Languages.Language.Strings

    val odItemVM: ODItemVM by LazyViewModel(this, ODItemVM::class)
    val advertVM: MPUAdvertVM by LazyViewModel(this, MPUAdvertVM::class)

    private var odItem: ODItem? = null

    fun bind(theme: Startup.LayoutType, odItem: ODItem, playlist: List<ODItem>, advert: Startup.Advert?, position: Int) {
        this.odItem = odItem
        odItemVM.bind(theme, odItem, playlist)
        if (advert != null) {
            advertVM.prepareAd(advert, position)
        }
    }

    fun onMoreClicked() {
        // If host is null or no item is bound, nothing is sent. Otherwise the row model itself is
        // passed as vm.
        host?.openOdItemMenu(ActionType.MORE, odItem ?: return, this)
    }

    fun onItemClicked() {
        host?.openOdItem(odItem ?: return)
    }

    fun isCurrentService(service: MediaService?) =
        odItemVM.isCurrentService(service)

}
