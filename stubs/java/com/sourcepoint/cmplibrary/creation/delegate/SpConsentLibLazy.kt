// Stand-in for the Sourcepoint CMP library's lazy builder (consent SDK, not served by any registry).
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class SpConsentLibBuilder {
    private var activity: Activity? = null
    private var client: SpClient? = null
    private var config: SpConfig? = null

    fun setActivity(activity: Activity) { this.activity = activity }
    fun setSpClient(client: SpClient) { this.client = client }
    fun setSpConfig(config: SpConfig) { this.config = config }

    fun build() = SpConsentLib(
        checkNotNull(activity) { "activity not set" },
        checkNotNull(client) { "SpClient not set" },
        checkNotNull(config) { "SpConfig not set" },
    )
}

fun spConsentLibLazy(block: SpConsentLibBuilder.() -> Unit): Lazy<SpConsentLib> =
    lazy { SpConsentLibBuilder().apply(block).build() }
