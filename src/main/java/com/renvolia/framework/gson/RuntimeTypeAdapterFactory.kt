/*
 * Lets Gson write and read one base type polymorphically. Subtypes are registered with unique
 * labels. create builds one delegate adapter per subtype. write finds the nearest registered class
 * of a value and puts its label first in the object. read removes the label from the object and
 * passes the rest to the matching delegate.
 */
package com.renvolia.framework.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Writes values declared as baseType with their registered label under typeFieldName, and reads
 * that label back to pick the concrete subtype.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String
) : TypeAdapterFactory {

    /**
     * The two maps are always filled together and kept in step; insertion order is the
     * registration order.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated type or label throws IllegalArgumentException, which keeps the two maps
        // one-to-one.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Applies only to fields declared as exactly the base type; a field declared as a subtype
        // uses Gson's usual adapter.
        if (type.rawType != baseType) return null
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype gets its own adapter rather
            // than this one again.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val element = Streams.parse(reader)
                // remove takes the label out of the parsed object, so the subtype's adapter never
                // sees it; input that is not a JSON object throws from asJsonObject.
                val label = element.asJsonObject.remove(typeFieldName)
                    ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                val delegate = labelToDelegate[label.asString]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named ${label.asString}; did you forget to register a subtype?")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // A subclass of a registered type (the player's services are Service2 subclasses) is
                // written as its nearest registered class, under that label, as it is read back.
                val srcType = generateSequence<Class<*>>((value as Any).javaClass) { it.superclass }
                    .firstOrNull { it in subtypeToLabel } ?: value.javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<Any>?
                if (label == null || delegate == null) {
                    throw JsonParseException("cannot serialize ${srcType.name}; did you forget to register a subtype?")
                }
                // The delegate must produce a JSON object, because the label is added alongside
                // its fields.
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                val clone = JsonObject()
                // The label goes in first, so it precedes the subtype's own fields in the output.
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, v) in jsonObject.entrySet()) {
                    clone.add(key, v)
                }
                Streams.write(clone, out)
            }
        }.nullSafe()
    }

    companion object {
        /**
         * Lets Java callers use RuntimeTypeAdapterFactory.of without the Companion qualifier.
         */
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
