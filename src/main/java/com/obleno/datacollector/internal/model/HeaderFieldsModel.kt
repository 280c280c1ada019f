package com.obleno.datacollector.internal.model

/** The fields every collector request carries both as headers and in its body. */
data class HeaderFieldsModel(
    val listenerId: String,
    val limitAdTracking: Boolean,
    val playerId: String,
    val installationId: String,
    val schemaVersion: Int,
    val clientVersion: String,
    val timestamp: Long,
    val privacyRegulations: PrivacyRegulationsModel
)
