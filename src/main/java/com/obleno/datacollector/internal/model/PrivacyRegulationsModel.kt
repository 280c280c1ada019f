package com.obleno.datacollector.internal.model

/** The consent values a request carries, as its GDPR, CCPA and GPP headers give them. */
data class PrivacyRegulationsModel(
    val gdprConsentValue: String,
    val ccpaConsentValue: String,
    val gppConsentValue: String
)
