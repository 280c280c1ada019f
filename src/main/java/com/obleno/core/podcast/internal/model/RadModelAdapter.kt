/*
 * The round trip keeps every key: fromJson wraps the decoded map, and toJson returns model.fields
 * unchanged.
 */
package com.obleno.core.podcast.internal.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import radmodel.RadModel

/**
 * Moshi adapter that reads a RAD response's JSON object into a [RadModel], keeping every field,
 * and writes it back as that object (Moshi builds an adapter only from both directions).
 */
class RadModelAdapter {
    @FromJson
    fun fromJson(fields: Map<String, @JvmSuppressWildcards Any>): RadModel = RadModel(fields)

    @ToJson
    fun toJson(model: RadModel): Map<String, Any> = model.fields
}
