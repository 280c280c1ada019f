package com.obleno.common.video

/**
 * How a video ad's view is shown.
 */
enum class AdVideoState {
    NORMAL,
    COLLAPSED,
    EXPANDED,
    MINIMIZED,
    FULLSCREEN
}
