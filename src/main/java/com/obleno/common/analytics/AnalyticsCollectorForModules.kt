package com.obleno.common.analytics

/**
 * The analytics collector the SDK's modules log to.
 */
interface AnalyticsCollectorForModules : AnalyticsCollector
