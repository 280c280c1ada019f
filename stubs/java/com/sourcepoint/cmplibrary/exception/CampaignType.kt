// Stand-in for the Sourcepoint CMP library (consent SDK, not served by any registry).
package com.sourcepoint.cmplibrary.exception

enum class CampaignType { GDPR }
