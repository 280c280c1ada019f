/*
 * Hosts the login screen. It inflates a data-bound layout and gets a LoginViewModel scoped to this
 * activity. It registers the activity as the view model's host and passes it the package version
 * name and code to show.
 */
package com.renvolia.templateapp.ninessologin.view.activity.loginwebview

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.CoreActivity
import app.buildinfo.PackageVersions
import app.login.databinding.LoginBinding
import layoutids.ViewIds
import app.login.LoginViewModel

class LoginWebViewActivity : CoreActivity(), LoginViewModel.LoginViewHost {

    private lateinit var viewModel : LoginViewModel
    private lateinit var binding : LoginBinding

    override fun onViewModelBound(vm: LoginViewModel) {
        binding.setViewModel(vm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this returns true, nothing else runs: no layout is set and both lateinit fields
        // stay unassigned.
        if (isCoreMissing()) return

        binding = DataBindingUtil.setContentView(this, ViewIds.firstViewId)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel.setHost(this)

        val versionName = PackageVersions.getVersionName(this)
        val versionCode = PackageVersions.getVersionCode(this)
        viewModel.showVersion(versionName, versionCode)

        binding.lifecycleOwner = this
    }

}
