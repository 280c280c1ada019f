/*
 * Converts EndpointUser to and from a JSON object with one required key, UserId. fromJson fails on
 * a JSON null value or a missing key and skips every other key, calling the constructor only after
 * the object closes. toJson writes the single key back.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [EndpointUser].
 */
internal class EndpointUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndpointUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("UserId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): EndpointUser {
        var param0: String? = null
        // Records whether a non-null UserId was read; it is checked after the object closes to
        // detect a missing key.
        var set0: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // 0 = UserId
                0 -> {
                    // A JSON null fails at once with the property name and reader path; if UserId
                    // repeats, the last value wins.
                    param0 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "UserId", reader)
                    set0 = true
                }

                // -1 = Unknown
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                }
            }
        }

        reader.endObject()
        // A missing UserId raises an error naming both the property and the JSON key.
        if (set0 == false) throw Util.missingProperty("userId", "UserId", reader);
        // The non-null assertion cannot throw, because set0 becomes true only after param0
        // receives a non-null value.
        return EndpointUser(
            userId = param0!!
        )
    }

    override fun toJson(writer: JsonWriter, endpointUser: EndpointUser?) {
        if (endpointUser == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("UserId")
        stringAdapter.toJson(writer, endpointUser.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 equals the length of the returned text.
        return StringBuilder(34)
            .append("GeneratedJsonAdapter(")
            .append("EndpointUser")
            .append(')')
            .toString()
    }
}
