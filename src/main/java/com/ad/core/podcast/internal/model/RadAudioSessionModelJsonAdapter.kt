/*
 * Converts RadAudioSessionModel to and from a JSON object whose single "audioSessions" key holds
 * an array of string-keyed objects. Reading walks the object's keys and hands that array to a list
 * adapter obtained from the Moshi instance. It skips any other key and builds the model only after
 * the object is closed. Writing emits the same single key through the same list adapter.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RadAudioSessionModelJsonAdapter(moshi: Moshi) : JsonAdapter<RadAudioSessionModel>() {
    /**
     * selectName returns 0 for "audioSessions" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioSessions")

    private val audioSessionsAdapter: JsonAdapter<MutableList<Map<String, Any>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "audioSessions")

    /**
     * Capacity 42 matches the 21-character prefix, the 20-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("RadAudioSessionModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RadAudioSessionModel {
        var audioSessions: MutableList<Map<String, Any>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key appears twice, the later array replaces the earlier one.
                    audioSessions = audioSessionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audioSessions", "audioSessions", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RadAudioSessionModel(
            audioSessions = audioSessions ?: throw Util.missingProperty("audioSessions", "audioSessions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RadAudioSessionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioSessions")
        audioSessionsAdapter.toJson(writer, value_.audioSessions)
        writer.endObject()
    }
}
