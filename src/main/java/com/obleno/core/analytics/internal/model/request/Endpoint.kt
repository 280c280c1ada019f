/*
 * Endpoint request model whose fields serialize under capitalized JSON names; all but channelType
 * may be null, and channelType defaults to CUSTOM when not supplied.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Endpoint(

    @Json(name = "Address")
    val address: String?,

    @Json(name = "User")
    val user: EndpointUser?,

    @Json(name = "Demographic")
    val demographic: EndpointDemographic?,

    @Json(name = "ChannelType")
    val channelType: String = "CUSTOM",

    @Json(name = "Location")
    val location: EndpointLocation?,
)
