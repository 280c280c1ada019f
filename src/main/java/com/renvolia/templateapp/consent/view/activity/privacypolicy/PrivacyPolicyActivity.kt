/*
 * Hosts the privacy-consent screen. It fixes orientation on phones and sets the status bar, then
 * hands control to PrivacyPolicyActivityVM. The view model calls back through Navigator to swap
 * fragments in fragment_container and, through onViewModelBound, to attach itself to the layout
 * binding. start() first shows PrivacyPolicyFragment, and a first decline switches to
 * CalnoNiaFragment.
 */
package com.renvolia.templateapp.consent.view.activity.privacypolicy

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import app.binding.text.ActivityBindingDelegate
import com.renvolia.templateapp.consent.viewmodel.activity.privacypolicy.PrivacyPolicyActivityVM
import com.renvolia.templateapp.core.styles.Styles
import databinding.ActivityPrivacyPolicyBinding
import app.device.isTablet
import app.extensions.colorInt
import app.privacy.PrivacyPolicyFragment
import resources.R
import app.core.internal.StationManager
import app.ui.windows.setStatusBarStyle
import privacy.CalnoNiaFragment

class PrivacyPolicyActivity : BasePrivacyPolicyActivity(), PrivacyPolicyActivityVM.Navigator {

    private val viewModel: PrivacyPolicyActivityVM by viewModels()

    val binding: ActivityPrivacyPolicyBinding by ActivityBindingDelegate<ActivityPrivacyPolicyBinding>(R.layout.activity_privacy_policy)

    override fun onCreate(savedInstanceState: Bundle?) {

        // only force portrait on non-tablet
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        super.onCreate(savedInstanceState)
        // When shouldFinish() is true, setup stops here: no styling, no host and no start().
        if (shouldFinish()) {
            return
        }

        StationManager.getStyle().let {
            // The bar takes the style's primary background, or black when that is null; the second
            // argument is true only for the LIGHT style type.
            setStatusBarStyle(
                it.primaryBackgroundColor?.colorInt() ?: Color.BLACK,
                it.type == Styles.StyleType.LIGHT
            )
        }

        // The host must be set before start(), because the view model reaches the activity only
        // through host?. calls, which are skipped while host is null.
        viewModel.host = this

        with(viewModel) {
            start()
        }
    }

    override fun showDeclinedFragment() {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, CalnoNiaFragment())
        }
    }

    override fun showAcceptFragment() {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, PrivacyPolicyFragment())
        }
    }

    override fun onViewModelBound(vm: PrivacyPolicyActivityVM) {
        with(binding) {
            this.vm = vm
        }
    }
}
