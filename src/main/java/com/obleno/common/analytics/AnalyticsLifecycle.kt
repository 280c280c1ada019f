package com.obleno.common.analytics

import java.util.UUID

/**
 * Ties the analytics events of one ad manager's life together: an id, kept when the custom data
 * changes, and the custom data.
 */
data class AnalyticsLifecycle @JvmOverloads constructor(
    val customData: AnalyticsCustomData?,
    val id: String = UUID.randomUUID().toString()
)
