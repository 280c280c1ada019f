/*
 * Reads and writes DvrBufferInfo as a JSON object with "max-buffer-size", "start" and "latest"
 * number keys, where the first maps to the maxBufferSize property. One Long adapter from the Moshi
 * instance handles all three values. Parsing collects each field into a nullable local and skips
 * unknown keys. It constructs the object only after the closing brace, so every key must be
 * present once the object ends.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DvrBufferInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DvrBufferInfo>() {
    /**
     * Indices 0, 1 and 2 follow this order and pick the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max-buffer-size", "start", "latest")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "maxBufferSize")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("DvrBufferInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DvrBufferInfo {
        var maxBufferSize: Long? = null
        var start: Long? = null
        var latest: Long? = null
        reader.beginObject()
        // Key order doesn't matter: in {"start":10,"latest":20,"max-buffer-size":3600,"id":7} the
        // "id" entry is discarded and the other three fill their fields.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull naming both the
                    // property and the JSON key; an absent key fails later with missingProperty.
                    maxBufferSize = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxBufferSize", "max-buffer-size", reader)
                }
                1 -> {
                    start = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("start", "start", reader)
                }
                2 -> {
                    latest = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latest", "latest", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DvrBufferInfo(
            maxBufferSize = maxBufferSize ?: throw Util.missingProperty("maxBufferSize",
                "max-buffer-size", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            latest = latest ?: throw Util.missingProperty("latest", "latest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DvrBufferInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max-buffer-size")
        longAdapter.toJson(writer, value_.maxBufferSize)
        writer.name("start")
        longAdapter.toJson(writer, value_.start)
        writer.name("latest")
        longAdapter.toJson(writer, value_.latest)
        writer.endObject()
    }
}
