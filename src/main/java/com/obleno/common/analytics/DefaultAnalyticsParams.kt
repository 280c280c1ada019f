package com.obleno.common.analytics

import analytics.AnalyticsParams

/** The standard parameters of an event that belongs to no ad manager and no ad. */
fun defaultAnalyticsParams(): Map<String, Any> = AnalyticsParams.buildParams(null, null, null)
