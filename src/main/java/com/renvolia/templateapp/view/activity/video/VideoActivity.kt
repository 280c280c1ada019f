/*
 * Shows a video full screen, using values passed in the launch intent. The navigator's root
 * VideoFragment is created from the intent extras when hostDelegate is first read. onCreate then
 * hides the system bars, gives the view model this activity as its host and starts the player, in
 * that order. bindViewModel attaches whatever view model it is given to the layout binding.
 */
package com.renvolia.templateapp.view.activity.video

import android.os.Bundle
import com.renvolia.templateapp.viewmodel.activity.video.VideoActivityVM
import app.databinding.VideoActivityBinding as ActivityVideoBinding
import app.navigation2.createMultiStackNavigator
import resources.R
import app.binding.text.ActivityBindingDelegate
import app.binding.text.hideSystemBars
import app.video.VideoFragment
import app.core.internal.ActivityViewModelLazy

class VideoActivity :
    Hilt_VideoActivity(),
    VideoActivityVM.Callback {

    // region Properties
    /**
     * The view model
     */
    private val viewModel by ActivityViewModelLazy(this, VideoActivityVM::class, null) {
        defaultViewModelProviderFactory
    }

    /**
     * The binding
     */
    private val binding by ActivityBindingDelegate<ActivityVideoBinding>(R.layout.activity_video)

    /**
     * The hosts content
     */
    override val hostDelegate by createMultiStackNavigator(1, R.id.video_fragment_container) {
        // If the extras exist but have no "autoplay" key, getBoolean returns false. The true
        // fallback applies only when the intent carries no extras at all.
        VideoFragment.newInstance(
            intent.extras?.getString("video_url"),
            intent.extras?.getString("title"),
            intent.extras?.getString("image_url"),
            intent.extras?.getBoolean("autoplay") ?: true
        )
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreMissing) return

        hideSystemBars()

        // Initialise the VM with this view
        viewModel.host = this

        // Init the player
        viewModel.initPlayer()
    }
    // endregion

    // region VideoActivityVM.Callback
    override fun bindViewModel(vm: VideoActivityVM) {
        binding.setViewModel(vm)
    }
    // endregion

    companion object
}
