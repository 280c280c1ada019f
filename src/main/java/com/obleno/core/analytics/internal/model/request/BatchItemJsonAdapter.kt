/*
 * Moshi adapter that reads and writes BatchItem as an object with one field, BatchItem. The map
 * value goes through a Map<String, EventsBatch> adapter that is built once, when the adapter is
 * constructed. fromJson keeps the matching field and skips all others, while toJson writes that
 * single field and rejects a null value.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BatchItemJsonAdapter(moshi: Moshi) : JsonAdapter<BatchItem>() {
    /**
     * selectName returns the index into these options: 0 for BatchItem, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BatchItem")
    private val eventsBatchMapAdapter: JsonAdapter<Map<String, EventsBatch>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, EventsBatch::class.java), emptySet(), "eventsBatchMap")

    override fun fromJson(reader: JsonReader): BatchItem {
        var eventsBatchMap: Map<String, EventsBatch>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the field fails here; if the key appears twice, the
                // later value wins.
                0 -> eventsBatchMap =
                    eventsBatchMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventsBatchMap", "BatchItem", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing BatchItem key fails here instead of building an object with a null map.
        return BatchItem(
            eventsBatchMap = eventsBatchMap ?: throw Util.missingProperty("eventsBatchMap", "BatchItem", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BatchItem?) {
        // Null is refused; wrapping this adapter with nullSafe() writes JSON null instead.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("BatchItem")
        eventsBatchMapAdapter.toJson(writer, value.eventsBatchMap)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BatchItem").append(')')
    }
}
