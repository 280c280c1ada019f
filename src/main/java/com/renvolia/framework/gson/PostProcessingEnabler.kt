/*
 * Wraps the adapter Gson would otherwise use for each type: writing passes straight through, and
 * each value read is given a chance to adjust itself if it implements PostProcessable.
 */
package com.renvolia.framework.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) =
                delegate.write(out, value)

            // A MalformedURLException thrown by gsonPostProcess propagates out of the read.
            override fun read(`in`: JsonReader): T? =
                delegate.read(`in`).also {
                    (it as? PostProcessable)?.gsonPostProcess()
                }
        }
    }
}
