/*
 * Immutable streaming options that can only be built through the nested Builder. The Builder
 * starts with enqueue and DVR off, no player or view id, and secure ad URL connections on. Turning
 * DVR on forces enqueue off, both when dvrEnabled is set and again in build.
 */
package com.ad.core.streaming

import com.obleno.common.AdPlayer

class AdManagerStreamingSettings private constructor(
    val adPlayerInstance: AdPlayer?,
    val enqueueEnabled: Boolean,
    val videoViewId: Int?,
    val dvrEnabled: Boolean,
    val automaticallySecureConnectionForAdURL: Boolean
    ) {

    override fun toString(): String {
        return "AdManagerStreamingSettings (adPlayerInstance = $adPlayerInstance, enqueueEnabled = $enqueueEnabled, videoViewId = $videoViewId, automaticallySecureConnectionForAdURL = $automaticallySecureConnectionForAdURL)"
    }


    class Builder {
        /**
         * Each property is readable but changed only through its fluent method, which returns the
         * same Builder for chaining.
         */
        var adPlayerInstance: AdPlayer? = null
            private set
        var enqueueEnabled = false
            private set
        var videoViewId: Int? = null
            private set
        var dvrEnabled = false
            private set
        var automaticallySecureConnectionForAdURL = true
            private set

        fun adPlayerInstance(adsPlayerInstance: AdPlayer): Builder {
            this.adPlayerInstance = adsPlayerInstance
            return this
        }

        fun enqueueEnabled(enqueueEnabled: Boolean): Builder {
            this.enqueueEnabled = enqueueEnabled
            return this
        }

        fun videoViewId(videoViewId: Int): Builder {
            this.videoViewId = videoViewId
            return this
        }

        fun dvrEnabled(dvrEnabled: Boolean): Builder {
            this.dvrEnabled = dvrEnabled
            // Only turning DVR on touches enqueue; dvrEnabled(false) leaves an earlier enqueue
            // setting as it was.
            if (dvrEnabled) {
                println("AdManagerStreamingSettings: enqueue is disabled automatically when dvr functionality is enabled")
                this.enqueueEnabled = false
            }
            return this
        }

        fun automaticallySecureConnectionForAdURL(isEnabled: Boolean) : Builder {
            this.automaticallySecureConnectionForAdURL = isEnabled
            return this
        }

        /**
         * DVR is checked again here so call order doesn't matter: dvrEnabled(true) followed by
         * enqueueEnabled(true) still builds with enqueueEnabled false.
         */
        fun build(): AdManagerStreamingSettings {
            return AdManagerStreamingSettings(
                adPlayerInstance,
                if (dvrEnabled) false else enqueueEnabled,
                videoViewId,
                dvrEnabled,
                automaticallySecureConnectionForAdURL
            )
        }
    }
}
