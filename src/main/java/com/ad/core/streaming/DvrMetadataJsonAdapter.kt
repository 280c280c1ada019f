/*
 * Reads and writes DvrMetadata as a JSON object whose "buffer-info" key holds the buffer info
 * object. That nested object is passed to the DvrBufferInfo adapter obtained from Moshi. Errors
 * raised while parsing the nested object are not caught here, and unknown top-level keys are
 * skipped.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DvrMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<DvrMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buffer-info")

    private val dvrBufferInfoAdapter: JsonAdapter<DvrBufferInfo> =
        moshi.adapter(DvrBufferInfo::class.java, emptySet(), "bufferInfo")

    /**
     * Capacity 33 is the 21-character prefix plus the 11-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("DvrMetadata")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DvrMetadata {
        reader.beginObject()
        var bufferInfo: DvrBufferInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bufferInfo = dvrBufferInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bufferInfo", "buffer-info", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "buffer-info" key throws missingProperty; an explicit null has already thrown
        // unexpectedNull inside the loop.
        return DvrMetadata(
            bufferInfo = bufferInfo ?: throw Util.missingProperty("bufferInfo", "buffer-info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DvrMetadata?) {
        // Writing a null model is refused; a nullSafe wrapper is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buffer-info")
        dvrBufferInfoAdapter.toJson(writer, value_.bufferInfo)
        writer.endObject()
    }
}
