/*
 * Three playback states a video ad view can report.
 */
package com.ad.core.video

/**
 * What a video ad's view shows: nothing playing, the ad playing, or the ad buffering.
 */
enum class AdVideoPlayState {
    IDLE,
    PLAYING,
    BUFFERING
}
