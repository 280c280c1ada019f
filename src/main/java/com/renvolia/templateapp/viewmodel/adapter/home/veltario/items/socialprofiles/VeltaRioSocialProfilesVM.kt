/*
 * Holds the social link for one list item and hands it to the host when sendSocialProfile runs.
 * setSocialProfile must come first: with no link stored, or no host attached, the send does
 * nothing. Each later call to setSocialProfile replaces the stored link.
 */
package com.renvolia.templateapp.viewmodel.adapter.home.veltario.items.socialprofiles

import app.livedata.HostedViewModel
import app.livedata.HostedViewModel.ViewModelHost
import app.social.SocialLink
import com.renvolia.templateapp.core.languages.Languages

class VeltaRioSocialProfilesVM : HostedViewModel<VeltaRioSocialProfilesVM.SocialProfileListener>() {

    interface SocialProfileListener : ViewModelHost<VeltaRioSocialProfilesVM> {
        fun onSocialProfileSelected(socialProfile: SocialLink)
    }

    lateinit var strings: Languages.Language.Strings

    private var socialProfile: SocialLink? = null

    fun getSocialProfile() = socialProfile

    fun setSocialProfile(socialProfile: SocialLink) {
        this.socialProfile = socialProfile
    }

    fun sendSocialProfile() {
        socialProfile?.let {
            host?.onSocialProfileSelected(it)
        }
    }
}
