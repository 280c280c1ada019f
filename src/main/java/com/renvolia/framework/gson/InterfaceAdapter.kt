/*
 * Lets values held under a supertype or interface round-trip through Gson by storing their
 * concrete class. Serializing wraps the value in an object with its runtime class name and its
 * normal Gson form; deserializing reads that name, loads the class, checks it fits the requested
 * type, then hands the DATA part back to Gson. Both directions must use the same CLASSNAME and
 * DATA keys.
 */
package com.renvolia.framework.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class InterfaceAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {

    private fun loadClass(className: String): Class<*> {
        return try {
            // Passing false loads the class without running its static initializers; it uses this
            // adapter's class loader, and a missing class is turned into a JsonParseException.
            Class.forName(className, false, javaClass.classLoader)
        } catch (e: ClassNotFoundException) {
            throw JsonParseException(e.message)
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Any {
        val jsonObj = jsonElement.asJsonObject
        // If the CLASSNAME member is absent or is not a primitive, this cast throws a cast
        // exception instead of a JsonParseException.
        val className = (jsonObj[CLASSNAME] as JsonPrimitive).asString

        val objectClass = loadClass(className)
        val expectedClass = TypeToken.get(type).rawType
        // For example, a requested type Shape with a stored class Circle that implements Shape
        // passes, while a stored class unrelated to Shape is rejected here.
        if (!expectedClass.isAssignableFrom(objectClass)) {
            throw JsonParseException("$className is not assignable to ${expectedClass.name}")
        }

        return jsonDeserializationContext.deserialize(
            jsonObj[DATA],
            objectClass
        )
    }

    override fun serialize(
        jsonElement: Any,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement = JsonObject().apply {
        addProperty(CLASSNAME, jsonElement::class.java.name)
        // The runtime class name above is what deserialize later loads to rebuild this same
        // concrete type.
        add(DATA, jsonSerializationContext.serialize(jsonElement))
    }

    companion object {
        private const val CLASSNAME = "CLASSNAME"
        private const val DATA = "DATA"
    }
}
