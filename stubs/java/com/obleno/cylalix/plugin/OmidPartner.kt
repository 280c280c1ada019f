// Stand-in for the OMID (Open Measurement) partner the ObleNo ad SDK's Cylalix (OMID) plugin
// registers as, used by sdk/AdsCore: the partner version the SDK reports in ad requests.
package com.obleno.cylalix.plugin

object OmidPartner {
    const val hostAppVersion: String = "7.5.0"
}
