/*
 * Hosts the station screen: onCreate styles the status bar from StationManager's current style,
 * registers itself as the view model's host and starts the station from the intent's station_id
 * and open_play_bar extras. It then loads the station either at once or after the shared element
 * enter transition settles. When the view model reports a play state change, the screen hands off
 * to HomeActivity and closes.
 */
package com.renvolia.templateapp.view.activity.ellarex

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Transition
import androidx.core.view.ViewCompat
import com.renvolia.templateapp.core.styles.Styles
import app.databinding.EllaRexActivityBinding as ActivityEllaRexBinding
import com.renvolia.templateapp.view.activity.home.HomeActivity
import com.renvolia.templateapp.viewmodel.activity.ellarex.EllaRexActivityVM
import app.core.internal.ActivityViewModelLazy as ActivityViewModelDelegate
import app.core.internal.StationManager
import core.TransitionListener
import app.binding.text.ActivityBindingDelegate
import app.extensions.colorInt
import app.generated.R.anim as AnimIds
import app.generated.R.layout as LayoutIds
import app.ui.windows.setStatusBarStyle

open class EllaRexActivity :
    Hilt_EllaRexActivity(),
    EllaRexActivityVM.EllaRexView {

    companion object {}

    private val binding: ActivityEllaRexBinding by ActivityBindingDelegate(LayoutIds.activity_ella_rex)

    private val viewModel: EllaRexActivityVM by ActivityViewModelDelegate(
        this,
        EllaRexActivityVM::class,
        null
    ) { defaultViewModelProviderFactory }

    private fun loadStation() {
        // A missing intent, extras bundle or key gives null, which is passed on to the view model
        // unchanged.
        viewModel.loadStation(intent?.extras?.getString("station_id"))
    }

    override fun onViewModelBound(vm: EllaRexActivityVM) {
        binding.setViewModel(vm)
    }

    override fun onPlayStateChanged(playIsPlaying: Boolean) {
        val intent = Intent(this, HomeActivity::class.java)
        // open_play_bar forwards the reported playing flag to HomeActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("open_play_bar", playIsPlaying)
        startActivity(intent)
        // Called straight after startActivity so the custom enter and exit animations apply to
        // this switch; finishAfterTransition then closes this activity after any exit transition
        // has run.
        overridePendingTransition(AnimIds.enter, AnimIds.exit)
        finishAfterTransition()
    }

    /**
     * super is not called, so a back press never finishes this screen.
     */
    override fun onBackPressed() {
        // do nothing if back is pressed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before the isCoreMissing check, so the status bar is styled even when onCreate
        // stops early; a null background color falls back to black, and only a LIGHT style sets
        // the light flag.
        StationManager.getStyle().run {
            this@EllaRexActivity.setStatusBarStyle(
                primaryBackgroundColor?.colorInt() ?: Color.BLACK,
                type == Styles.StyleType.LIGHT
            )
        }

        if (isCoreMissing) return

        // The shared element only animates in if this name matches the one the launching activity
        // gave its view.
        binding.logo.apply { ViewCompat.setTransitionName(this, "station_image") }

        viewModel.run {
            setHost(this@EllaRexActivity)
            startStation(
                intent?.extras?.getString("station_id"),
                intent?.extras?.getBoolean("open_play_bar") ?: false
            )
        }

        // With a shared element transition the station is loaded once the transition stops
        val hasTransition = intent?.extras?.getBoolean("has_transition") ?: false
        // Cancel and end may both be reported, so loading is guarded to run only once.
        if (hasTransition) {
            window.sharedElementEnterTransition.addListener(object : TransitionListener {
                // The flag belongs to this listener instance, so the guard covers this one enter
                // transition.
                private var loaded = false

                private fun loadOnce() {
                    if (loaded) return
                    loaded = true
                    loadStation()
                }

                override fun onTransitionStart(transition: Transition?) {
                    super.onTransitionStart(transition)
                }

                override fun onTransitionResume(transition: Transition?) {}

                override fun onTransitionCancel(transition: Transition?) = loadOnce()

                override fun onTransitionEnd(transition: Transition?) = loadOnce()
            })
        } else loadStation()
    }
}
