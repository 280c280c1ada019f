package com.obleno.core

/**
 * The ad SDK's core values, set by the SDK start (AdsCore.initialize) and read when ad requests are
 * built: the player id, and, with the OMID plugin on, the API frameworks and the OMID partner.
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
