package com.obleno.datacollector.internal.model

/** The mobile network operator. */
data class CarrierModel(
    val carrierName: String,
    val isoCountryCode: String,
    val mobileCountryCode: String?
)
