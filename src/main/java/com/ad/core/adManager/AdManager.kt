/*
 * The playback control surface of a client-side ad manager. Its events reach the integrator
 * through the listener given to setListener, until removeAdManagerListener is called.
 */
package com.ad.core.adManager

import com.ad.core.adBaseManager.AdBaseManager

/**
 * A client-side ad manager: it prepares its ads in its ad player and plays, pauses, resumes,
 * skips and resets them as the integrator asks.
 */
interface AdManager : AdBaseManager {
    var adManagerSettings: AdManagerSettings?

    fun prepare()
    fun play()
    fun pause()
    fun resume()
    fun skipAd(error: Error)
    fun reset()
    fun setListener(listener: AdManagerListener)
    fun removeAdManagerListener()
}
