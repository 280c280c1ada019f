/*
 * Values covering view size, app visibility and playback; each rawValue is the lower-case token
 * used when the player-state macro is expanded.
 */
package com.obleno.common.macro

/**
 * The player's state, as the VAST [PLAYERSTATE] macro lists it.
 */
enum class PlayerState(val rawValue: String) {
    MUTED("muted"),
    FULLSCREEN("fullscreen"),
    EXPANDED("expanded"),
    COLLAPSED("collapsed"),
    MINIMIZED("minimized"),
    NORMAL("normal"),
    FOREGROUND("foreground"),
    BACKGROUND("background"),
    PLAYING("playing"),
    PAUSED("paused"),
    BUFFERING("buffering"),
    ENDED("ended")
}
