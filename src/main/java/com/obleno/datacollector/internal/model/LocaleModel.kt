package com.obleno.datacollector.internal.model

/** The device's locale, currency and time zone. */
data class LocaleModel(
    val identifier: String,
    val languageCode: String,
    val countryCode: String,
    val currencyCode: String,
    val daylightTime: Int,
    val timeZoneAbbreviation: String
)
