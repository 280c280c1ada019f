/*
 * Shows a web view screen whose layout binding is driven by a CastMediaControl view model.
 * onCreate obtains the view model, makes this activity its host, and passes it the URL taken from
 * the launching intent's extras.
 */
package com.renvolia.framework.tv.view.activity.webview

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.CoreActivity
import app.binding.text.ActivityBindingDelegate
import app.tv.player.WebViewBinding
import cast.ui.CastMediaControl
import com.renvolia.framework.R

open class AIMTVWebViewActivity : CoreActivity(), CastMediaControl.CastControlCallbacks {

    private val binding: WebViewBinding by ActivityBindingDelegate(R.layout.activity_tv_web_view)

    private lateinit var viewModel: CastMediaControl

    /**
     * Connects the view model to the inflated layout binding so the layout can read it.
     */
    override fun onViewModelBound(vm: CastMediaControl) {
        binding.viewModel = vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before any setup when isCoreMissing() is true, so viewModel stays uninitialized
        // in that case.
        if (isCoreMissing()) return

        viewModel = ViewModelProvider(this)[CastMediaControl::class.java]
        viewModel.host = this

        val bundle = intent.extras
        // Null when the intent has no extras or no WEB_URL string, and that null is still passed
        // to setSearchQuery.
        val weblink = bundle?.getString(WEB_URL)

        viewModel.setSearchQuery(weblink)
    }

    companion object {
        const val WEB_URL = "web_url"
    }

}
