/*
 * Framework-side name for VideoPlayerApi that adds no members.
 */
package com.renvolia.framework.videoplayer

import app.playback.VideoPlayerApi as PlayerDelegate

interface VideoPlayerDelegate : PlayerDelegate
