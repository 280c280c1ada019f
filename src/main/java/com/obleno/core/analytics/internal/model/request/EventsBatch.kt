package com.obleno.core.analytics.internal.model.request

/** The events of one endpoint in a [BatchItem]; nothing in the tree builds one. */
class EventsBatch
