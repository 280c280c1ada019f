/*
 * Reads and writes the seven demographic string properties as a JSON object keyed Make, Model,
 * ModelVersion, Timezone, AppVersion, Platform and PlatformVersion. fromJson matches each key
 * against the options table and decodes its value with the shared String adapter. It also clears
 * one mask bit for every property it sees. Once the object closes, a mask showing all seven
 * properties seen leads to the direct constructor. Any other mask goes to a constructor looked up
 * once by reflection and cached, and that constructor receives the mask so absent properties take
 * their defaults.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [EndpointDemographic].
 */
internal class EndpointDemographicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndpointDemographic>() {

    /**
     * Key order fixes the indexes that selectName returns, and the when branches in fromJson
     * depend on them; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Make",
        "Model",
        "ModelVersion",
        "Timezone",
        "AppVersion",
        "Platform",
        "PlatformVersion")

    /**
     * One String adapter serves all seven properties, and a JSON null decodes to null, which every
     * parameter here accepts.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "make")

    @Volatile
    private var constructorRef: Constructor<EndpointDemographic>? = null

    override fun fromJson(reader: JsonReader): EndpointDemographic {
        reader.beginObject()
        var param0: String? = null
        var param1: String? = null
        var param2: String? = null
        var param3: String? = null
        var param4: String? = null
        var param5: String? = null
        var param6: String? = null
        // Bit i stands for option index i; starting at -1 sets every bit, so every property counts
        // as absent until it is read.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // 0 = Make
                0 -> {
                    param0 = stringAdapter?.fromJson(reader)
                    // Clears bit 0 for Make; if a key repeats, the later value wins and the bit
                    // stays cleared.
                    mask = mask and 0xfffffffe.toInt()
                }

                // 1 = Model
                1 -> {
                    param1 = stringAdapter?.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                // 2 = ModelVersion
                2 -> {
                    param2 = stringAdapter?.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                // 3 = Timezone
                3 -> {
                    param3 = stringAdapter?.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                // 4 = AppVersion
                4 -> {
                    param4 = stringAdapter?.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                // 5 = Platform
                5 -> {
                    param5 = stringAdapter?.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                // 6 = PlatformVersion
                6 -> {
                    param6 = stringAdapter?.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                // -1 = Unknown
                -1 -> {
                    // Keys outside the options table are skipped along with their values, so extra
                    // fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()

                }
            }
        }

        reader.endObject()
        // Clearing all seven low bits leaves 0xffffff80. For example, with only Make and Timezone
        // present, clearing bits 0 and 3 from -1 gives 0xfffffff6, so the reflective path runs and
        // the other five take defaults.
        if (mask == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EndpointDemographic(
                make = param0,
                model = param1,
                modelVersion = param2,
                timeZone = param3,
                appVersion = param4,
                platform = param5,
                platformVersion = param6
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<EndpointDemographic>? = constructorRef
            if (localConstructor == null) {

                // The signature is seven String parameters, then the Int mask, then the marker
                // type; it must match the class's defaults constructor exactly or
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = EndpointDemographic::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                constructorRef = localConstructor
            }
            // Absent parameters arrive as null but are ignored because their mask bits stay set;
            // the final null fills the marker slot.
            return localConstructor.newInstance(
                param0,
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, endpointDemographic: EndpointDemographic?) {
        if (endpointDemographic == null) {
            // Null input is rejected instead of being written as JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every property is written even when null; the writer's serializeNulls setting decides
        // whether null pairs appear in the output.
        writer.beginObject()
        writer.name("Make")
        stringAdapter.toJson(writer, endpointDemographic.make)
        writer.name("Model")
        stringAdapter.toJson(writer, endpointDemographic.model)
        writer.name("ModelVersion")
        stringAdapter.toJson(writer, endpointDemographic.modelVersion)
        writer.name("Timezone")
        stringAdapter.toJson(writer, endpointDemographic.timeZone)
        writer.name("AppVersion")
        stringAdapter.toJson(writer, endpointDemographic.appVersion)
        writer.name("Platform")
        stringAdapter.toJson(writer, endpointDemographic.platform)
        writer.name("PlatformVersion")
        stringAdapter.toJson(writer, endpointDemographic.platformVersion)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length of the returned text, so the builder never grows.
        return StringBuilder(41)
            .append("GeneratedJsonAdapter(")
            .append("EndpointDemographic")
            .append(')')
            .toString()
    }
}
