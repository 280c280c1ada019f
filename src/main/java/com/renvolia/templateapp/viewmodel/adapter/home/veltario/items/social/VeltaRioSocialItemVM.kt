package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.social

import app.core.internal.LazyViewModel
import app.livedata.HostedViewModel
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.core.social.SocialItem
import com.renvolia.templateapp.viewmodel.adapter.social.SocialItemVM

/**
 * VeltaRio item for a social media item
 */
class VeltaRioSocialItemVM : HostedViewModel<VeltaRioSocialItemVM.SocialItemListener>() {

    /**
     * The host receives the tapped social item.
     */
    interface SocialItemListener : ViewModelHost<VeltaRioSocialItemVM> {
        fun openSocialItem(socialItem: SocialItem)
    }

    /** SocialItemVM **/
    val socialItemVm by LazyViewModel(this, SocialItemVM::class)

    /** Social item */
    private var socialItem: SocialItem? = null

    /** Strings for the items */
    lateinit var strings: Languages.Language.Strings

    /** Label for user that social item was from **/
    var fromNameLabel: String? = null
        /**
         * Always ends with " - " so the time text can follow it; a null fromName shows as "null -
         * ".
         */
        private set
    /** Time text **/
    var countText: String? = null
        private set
    /** Body for social item **/
    var bodyText: String? = null
        private set

    /**
     * Bind
     * @param socialItem the social item to bind to
     */
    fun bind(socialItem: SocialItem) {
        // bind to vm
        socialItemVm.bind(socialItem)
        // set social item
        this.socialItem = socialItem
        // set text
        fromNameLabel = socialItem.fromName + " - "
        // The child must be bound first, since this reads its timeFromNow; a null value turns into
        // the text "null".
        countText = "${socialItemVm.timeFromNow}"
        // Use the text if twitter, facebook or no type, otherwise the caption
        bodyText = when (socialItem.type) {
            // A missing type falls back to text, the same as Twitter and Facebook.
            SocialItem.SocialType.TWITTER, SocialItem.SocialType.FACEBOOK, null -> socialItem.text
            else -> socialItem.caption
        }
    }

    /**
     * On clicked item event
     */
    fun onItemClicked() {
        // open social item feed
        host?.openSocialItem(socialItem ?: return)
    }

    /**
     * On view model cleared
     */
    public override fun onCleared() {
        // Adds nothing beyond the base behaviour.
        super.onCleared()
    }

}
