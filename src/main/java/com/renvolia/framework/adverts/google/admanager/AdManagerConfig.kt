/*
 * Holds the optional activity host that Ad Manager views receive, plus a shared default whose host
 * is null.
 */
package com.renvolia.framework.adverts.google.admanager

import consent4.ConfigBase as AdConfig
import app.lifecycle4.ActivityHost

class AdManagerConfig(
    val lifecycleManager: ActivityHost?
) : AdConfig() {

    companion object {
        /**
         * The default is built with a null host, so views created under the default config get no
         * host.
         */
        private var defaultInstance = AdManagerConfig(null)
        val instance get() = defaultInstance
    }

}
