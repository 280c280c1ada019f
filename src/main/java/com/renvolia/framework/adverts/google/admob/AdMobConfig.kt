/*
 * Holds the optional activity host that AdMob views receive, plus a shared default whose host is
 * null.
 */
package com.renvolia.framework.adverts.google.admob

import consent4.ConfigBase as AdConfig
import app.lifecycle4.ActivityHost

class AdMobConfig(
    val lifecycleManager: ActivityHost?
) : AdConfig() {

    companion object {
        /**
         * Built with a null host, so interstitials created under the default config are bound
         * without one.
         */
        private var defaultInstance = AdMobConfig(null)
        val instance get() = defaultInstance
    }

}
