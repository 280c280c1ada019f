/*
 * Builds a fresh Gson for every call from the given exclusion strategy and factories, so no
 * settings carry over between calls.
 */
package com.renvolia.framework.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Gson to and from JSON strings, with the type adapter factories (polymorphic types) and the
 * exclusion strategy a caller passes.
 */
object JsonUtils {

    fun gson(exclusionStrategy: ExclusionStrategy?, vararg factories: TypeAdapterFactory): Gson =
        GsonBuilder().apply {
            // With a null strategy nothing is excluded beyond Gson's defaults.
            exclusionStrategy?.let { setExclusionStrategies(it) }
            // Factories are registered in argument order, and Gson consults earlier ones first.
            factories.forEach { registerTypeAdapterFactory(it) }
        }.create()

    /**
     * Takes a non-null value only.
     */
    fun toJsonString(value: Any, exclusionStrategy: ExclusionStrategy? = null, vararg factories: TypeAdapterFactory): String =
        gson(exclusionStrategy, *factories).toJson(value)

    /** Throws when the text is not JSON of type T; gives null for the JSON literal null. */
    inline fun <reified T> fromJsonString(json: String, vararg factories: TypeAdapterFactory): T =
        gson(null, *factories).fromJson(json, object : TypeToken<T>() {}.type)
}
