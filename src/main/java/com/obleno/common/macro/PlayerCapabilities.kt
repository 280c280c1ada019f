/*
 * Each rawValue is the lower-case token written into the capabilities macro.
 */
package com.obleno.common.macro

/**
 * What the player can do, as the VAST [PLAYERCAPABILITIES] macro lists it.
 */
enum class PlayerCapabilities(val rawValue: String) {
    SKIP("skip"),
    MUTE("mute"),
    AUTOPLAY("autoplay"),
    MAUTOPLAY("mautoplay"),
    FULLSCREEN("fullscreen")
}
