/*
 * Passes itself to whichever Callback is set as host and drops that reference in onCleared, so the
 * view model holds no host after it is cleared; initPlayer does nothing while host is null.
 */
package com.renvolia.templateapp.viewmodel.activity.video

import app.livedata.BaseViewModel

/**
 * View model of the full-screen video activity. The player itself lives in the hosted
 * VideoFragment; this view model only hands itself to the activity's layout.
 */
class VideoActivityVM : BaseViewModel() {

    interface Callback {
        fun bindViewModel(vm: VideoActivityVM)
    }

    var host: Callback? = null

    /**
     * Binds this view model to the host's layout; the fragment starts the video itself.
     */
    fun initPlayer() {
        host?.bindViewModel(this)
    }

    public override fun onCleared() {
        super.onCleared()
        host = null
    }
}
