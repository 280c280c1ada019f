/*
 * List row model for a social post. bind passes the item down to a nested SocialItemVM, copies the
 * sender name and caption, and picks an icon for the post's network. Item clicks and share clicks
 * send the stored item to the SocialListItemView host, and both do nothing before bind or while no
 * host is attached.
 */
package com.renvolia.templateapp.viewmodel.adapter.social

import app.binding.adapters.ActionType
import app.core.internal.LazyViewModel
import app.generated.ActionIcon
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.social.SocialItem

class SocialListItemVM : HostedViewModel<SocialListItemVM.SocialListItemView>() {

    /**
     * The nested model is obtained through the LazyViewModel delegate with this row as owner; bind
     * fills it from the same item.
     */
    val socialItemVM: SocialItemVM by LazyViewModel(this, SocialItemVM::class)
    var fromName: String? = null
        private set
    var caption: String? = null
        private set
    var typeIcon: Int? = null
    /**
     * Kept only so the click handlers have the item to pass to the host.
     */
    private var socialItem: SocialItem? = null

    override fun onCleared() {
        super.onCleared()
    }

    fun bind(item: SocialItem) {
        socialItem = item
        socialItemVM.bind(item)
        fromName = item.fromName
        caption = item.caption
        // When the type is null, typeIcon is left unchanged, so the row keeps any icon an earlier
        // bind set.
        when (item.type) {
            SocialItem.SocialType.FACEBOOK -> typeIcon = ActionIcon.FACEBOOK
            SocialItem.SocialType.TWITTER -> typeIcon = ActionIcon.TWITTER
            SocialItem.SocialType.INSTAGRAM -> typeIcon = ActionIcon.INSTAGRAM
            null -> {}
        }
    }

    fun onItemClicked() {
        socialItem?.let {
            getHost()?.openItem(it)
        }
    }

    fun onShareClicked() {
        socialItem?.let {
            getHost()?.performAction(ActionType.SHARE, it)
        }
    }

    interface SocialListItemView : HostedViewModel.ViewModelHost<SocialListItemVM> {
        fun openItem(socialItem: SocialItem)
        fun performAction(action: ActionType, socialItem: SocialItem)
    }
}
