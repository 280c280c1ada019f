/*
 * Holds fixed settings for the podcast ad manager: an optional ad player, an optional set of
 * download conditions and a flag for securing the ad URL connection. Because the constructor is
 * private, instances come only from the nested Builder. Each Builder setter stores one value and
 * returns the same builder, so calls can be chained before build.
 */
package com.ad.core.podcast

import com.obleno.common.AdPlayer

class AdPodcastManagerSettings private constructor(adPlayer: AdPlayer?, conditions: Set<DownloadCondition>?, secureConnection: Boolean) {

    val adPlayerInstance: AdPlayer? = adPlayer

    val conditions: Set<DownloadCondition>? = conditions

    val automaticallySecureConnectionForAdURL: Boolean = secureConnection

    override fun toString(): String {
        return "AdPodcastManagerSettings (adPlayerInstance = " + adPlayerInstance + ", conditions = " + conditions +
                ", automaticallySecureConnectionForAdURL = " + automaticallySecureConnectionForAdURL + ")"
    }

    class Builder {
        var adPlayerInstance: AdPlayer? = null
            private set
        /**
         * Defaults to true, so the flag stays on unless the caller turns it off explicitly.
         */
        var automaticallySecureConnectionForAdURL: Boolean = true
            private set
        var conditions: Set<DownloadCondition>? = null
            private set

        fun adPlayerInstance(adsPlayerInstance: AdPlayer): Builder {
            this.adPlayerInstance = adsPlayerInstance

            return this
        }

        fun automaticallySecureConnectionForAdURL(isEnabled: Boolean): Builder {
            this.automaticallySecureConnectionForAdURL = isEnabled

            return this
        }

        /**
         * Can be called with nothing set, in which case the player and conditions are null.
         * Setting builder values after this call does not change settings that were already built.
         */
        fun build(): AdPodcastManagerSettings {

            return AdPodcastManagerSettings(adPlayerInstance, conditions, automaticallySecureConnectionForAdURL)
        }

        fun withDownloadConditions(conditions: Set<DownloadCondition>): Builder {
            this.conditions = conditions

            return this
        }
    }
}
