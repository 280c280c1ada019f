/*
 * AdDataImpl, which is built from VAST, always reports NORMAL.
 */
package com.ad.core.adBaseManager

/**
 * Where an ad comes from: a VAST ad, or an extension the SDK plays itself (an interactive ad's
 * media file, or the silence that keeps a voice ad listening).
 */
enum class AdFormat {
    NORMAL,
    EXTENSION,
    SILENCE_EXTENSION_FOR_VOICE_AD
}
