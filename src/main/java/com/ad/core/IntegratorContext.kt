package com.ad.core

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.AdPlayer

/**
 * What the integrating app tells the SDK of its own playback: its content player, whose playhead,
 * capabilities and state fill the macros while no ad plays, and the kind of ads it shows.
 */
class IntegratorContext(
    var contentPlayer: AdPlayer? = null,
    var adType: Ad.AdType? = null
)
