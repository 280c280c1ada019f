/*
 * Runs the launch screen by registering itself as the launch view model's host in onCreate and
 * then starting that view model with the app state, core, player, version name and code, and any
 * notification parsed from the launch extras. Through the LaunchView callbacks, whenReady lets the
 * deep link manager handle the intent before the caller continues, and openHome passes control to
 * the startup routing. The view model reaches the layout only when onViewModelBound puts it into
 * the binding.
 */
package com.renvolia.templateapp.view.activity.intro

import android.os.Bundle
import app.base.NoCoreCheckActivity
import app.buildinfo.PackageVersions
import app.core2.GpCleaner
import com.renvolia.templateapp.model.notification.NotificationRepo
import app.databinding.ProgressRowBinding as ActivityIntroBinding
import deeplink.DeepLinkManager
import app.generated.AppBootstrap
import app.generated.R.layout as LayoutIds
import app.launch.LaunchViewModel
import app.player2.PlayerManager
import app.startup.StartupFlow
import app.binding.text.ActivityBindingDelegate
import app.core.internal.ActivityViewModelLazy as ViewModelDelegate

/**
 * Startup screen: handles the launch intent, starts the launch view model
 * and hands over to the startup flow once it is asked to open home.
 */
open class IntroActivity : NoCoreCheckActivity(), LaunchViewModel.LaunchView {

    val binding: ActivityIntroBinding by ActivityBindingDelegate(LayoutIds.activity_intro)
    /**
     * Created lazily with the default factory; onCreate calls setHost before start, so the host is
     * in place before the view model begins its launch work.
     */
    private val viewModel: LaunchViewModel by ViewModelDelegate(this, LaunchViewModel::class, null) {
        defaultViewModelProviderFactory
    }

    override fun whenReady(callback: () -> Unit) {
        // The callback runs whatever the boolean result is, so continuing does not depend on
        // whether the intent was handled as a deep link.
        DeepLinkManager.handleIntent(this, intent, object : DeepLinkManager.BooleanCallback {
            override fun onResult(result: Boolean) { callback() }
        })
    }

    override fun openHome() {
        StartupFlow.routeStartup(this)
    }

    override fun onViewModelBound(vm: LaunchViewModel) {
        binding.vm = vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setHost(this)
        // With no extras the pending notification is null; otherwise it is whatever the repo
        // parses from the bundle.
        viewModel.start(
            appState = AppBootstrap.state,
            core = GpCleaner,
            player = PlayerManager,
            versionName = PackageVersions.getVersionName(this),
            versionCode = PackageVersions.getVersionCode(this),
            pendingNotification = intent.extras?.let { NotificationRepo.parsePendingFromBundle(it) },
        )
    }

    override fun onResume() {
        super.onResume()
    }

}
