package com.renvolia.framework.videoplayer

import player.PlayerDelegate

/**
 * Marker type for video players; adds nothing to PlayerDelegate.
 */
interface VideoPlayerDelegate : PlayerDelegate
