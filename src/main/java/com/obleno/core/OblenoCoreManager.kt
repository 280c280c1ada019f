/*
 * Process-wide store of the values used to build ad requests. playerId, apiFrameworks and
 * omidPartner are read-only from outside and change only through initialize and the two setters.
 * The consent fields are plain mutable properties that start as default-constructed objects.
 */
package com.obleno.core

import com.obleno.core.privacy.CCPAConfig
import com.obleno.core.privacy.GDPRConsent

/**
 * The ad SDK's core values, set by the SDK start (AdsCore.initialize) and read when ad requests are
 * built: the player id, and, with the OMID plugin on, the API frameworks and the OMID partner; and
 * the consent the integrator gives (GDPR, CCPA, GPP), which requests carry.
 */
object OblenoCoreManager {

    var playerId: String? = null
        private set

    /** Comma-separated API framework codes the player supports ("7,501" with OMID). */
    var apiFrameworks: String? = null
        private set

    /** The OMID partner as "name/version". */
    var omidPartner: String? = null
        private set

    /**
     * Starts as a default-constructed GDPRConsent and cannot be set to null.
     */
    var gdprConsent: GDPRConsent = GDPRConsent()

    var ccpaConfig: CCPAConfig = CCPAConfig()

    /** The GPP consent string; null when none is given. */
    var gppConsent: String? = null

    /**
     * Calling this again replaces the id, and null clears it.
     */
    fun initialize(playerId: String?) {
        this.playerId = playerId
    }

    fun setApiFrameworks(value: String?) {
        apiFrameworks = value
    }

    fun setOmidPartner(value: String?) {
        omidPartner = value
    }
}
