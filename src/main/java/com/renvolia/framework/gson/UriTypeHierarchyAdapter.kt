package com.renvolia.framework.gson

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter for Uri; reading checks for an object-start token, takes the next string token if
 * present, checks for an object-end token, and parses the result with Uri.parse.
 */
class UriTypeHierarchyAdapter : TypeAdapter<Uri>() {
    override fun write(out: JsonWriter?, value: Uri?) {
        out?.f()
        out?.n(value?.toString())
        out?.i()
    }

    override fun read(jsonReader: JsonReader?): Uri {
        if (jsonReader?.peek() == JsonToken.BEGIN_OBJECT) jsonReader.c()
        // Any non-string token leaves url empty instead of failing the read.
        val url = if (jsonReader?.peek() == JsonToken.STRING) jsonReader.nextString() else ""
        if (jsonReader?.peek() == JsonToken.END_OBJECT) jsonReader.i()
        return Uri.parse(url)
    }
}
