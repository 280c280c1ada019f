/*
 * Shows the splash ad. onCreate registers the activity with its view model and passes the app
 * version name and code read from PackageVersions. When the view model reports the ad closed,
 * control passes to StartupFlow.routeStartup.
 */
package com.renvolia.templateapp.view.activity.splashad

import android.os.Bundle
import app.buildinfo.PackageVersions
import app.databinding.ProgressItemBinding as ActivitySplashAdBinding
import app.core.internal.ActivityViewModelLazy as ActivityViewModelDelegate
import app.binding.text.ActivityBindingDelegate
import app.generated.R.layout as LayoutIds
import splashad.PlayBarViewModel
import app.startup.StartupFlow

open class SplashAdActivity :
    Hilt_SplashAdActivity(),
    PlayBarViewModel.AdClosedListener {

    private val binding: ActivitySplashAdBinding by ActivityBindingDelegate(LayoutIds.activity_splash_ad)

    private val viewModel: PlayBarViewModel by ActivityViewModelDelegate(
        this,
        PlayBarViewModel::class,
        null
    ) { defaultViewModelProviderFactory }

    override fun bindViewModel(vm: PlayBarViewModel) {
        binding.setViewModel(vm)
    }

    override fun onAdClosed() = StartupFlow.routeStartup(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isCoreMissing is true, the view model receives neither host nor version.
        if (isCoreMissing) return
        viewModel.run {
            setHost(this@SplashAdActivity)
            setAppVersion(
                PackageVersions.getVersionName(this@SplashAdActivity),
                PackageVersions.getVersionCode(this@SplashAdActivity)
            )
        }
    }
}
