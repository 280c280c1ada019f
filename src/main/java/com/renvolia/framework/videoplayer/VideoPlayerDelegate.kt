package com.renvolia.framework.videoplayer

import playback3.PlayerController as PlayerDelegate

/**
 * Marker type for video players; adds nothing to PlayerDelegate.
 */
interface VideoPlayerDelegate : PlayerDelegate
