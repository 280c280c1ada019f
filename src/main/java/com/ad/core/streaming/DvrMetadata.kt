package com.ad.core.streaming

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * These classes are used for parsing the incoming dvr metadata json
 * top level metadata class
 */
@JsonClass(generateAdapter = true)
data class DvrMetadata(
    @Json(name = "buffer-info") val bufferInfo: DvrBufferInfo
) {
    /**
     * Parses a metadata string and returns null when it cannot be read.
     */
    companion object {
        fun fromJson(json: String): DvrMetadata? {
            var metadata: DvrMetadata? = null
            try {
                // IOException and JsonDataException are caught; other exceptions from the adapter
                // still reach the caller.
                metadata = Moshi.Builder().build().adapter(DvrMetadata::class.java).fromJson(json)
            } catch (e: IOException) {
                // unreadable json yields null
            } catch (e: JsonDataException) {
                // json missing required data yields null
            }
            return metadata
        }
    }
}
