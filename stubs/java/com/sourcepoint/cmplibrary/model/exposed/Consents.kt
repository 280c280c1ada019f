// Stand-in for the Sourcepoint CMP library's consent models (consent SDK, not served by any registry).
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

class SpConfig(
    val accountId: Int,
    val propertyName: String,
    val messageLanguage: MessageLanguage,
    val campaigns: List<CampaignType>,
)

class GDPRPurposeGrants(val granted: Boolean)

class GDPRConsent(val euconsent: String, val grants: Map<String, GDPRPurposeGrants>)

class SPGDPRConsent(val consent: GDPRConsent)

class SPConsents(val gdpr: SPGDPRConsent?)
