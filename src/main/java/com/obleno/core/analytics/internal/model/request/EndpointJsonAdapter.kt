/*
 * Converts an endpoint between JSON and an object with five properties: Address, User,
 * Demographic, ChannelType and Location. fromJson reads the nested User, Demographic and Location
 * objects through adapters that Moshi provides for those types. It requires ChannelType to be
 * non-null whenever that key appears. Only ChannelType is tracked in the mask: if it is present
 * the object is built directly, and otherwise a cached reflective constructor receives the mask so
 * channelType takes its default. toJson writes all five keys through the same adapters.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [Endpoint].
 */
internal class EndpointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Endpoint>() {

    /**
     * Indexes follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Address",
        "User",
        "Demographic",
        "ChannelType",
        "Location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "address")
    /**
     * Nested adapters come from the same Moshi instance, so each nested type uses whatever adapter
     * that instance resolves for it.
     */
    private val endpointUserAdapter: JsonAdapter<EndpointUser> = moshi.adapter(EndpointUser::class.java, emptySet(), "user")
    private val endpointDemographicAdapter: JsonAdapter<EndpointDemographic> = moshi.adapter(EndpointDemographic::class.java, emptySet(), "demographic")
    /**
     * ChannelType has its own String adapter, requested under the name channelType and kept
     * separate from the one used for Address.
     */
    private val channelTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channelType")
    private val endpointLocationAdapter: JsonAdapter<EndpointLocation> = moshi.adapter(EndpointLocation::class.java, emptySet(), "location")

    @Volatile
    private var constructorRef: Constructor<Endpoint>? = null

    override fun fromJson(reader: JsonReader): Endpoint {
        reader.beginObject()
        var param0: String? = null
        var param1: EndpointUser? = null
        var param2: EndpointDemographic? = null
        var param3: String? = null
        var param4: EndpointLocation? = null
        // Only bit 3 of this mask is ever cleared; the other four properties are never recorded in
        // it.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // 0 = Address
                0 -> {
                    // Address, User, Demographic and Location accept both a JSON null and a
                    // missing key, and either way the parameter stays null.
                    param0 = stringAdapter?.fromJson(reader)
                }

                // 1 = User
                1 -> {
                    param1 = endpointUserAdapter?.fromJson(reader)
                }

                // 2 = Demographic
                2 -> {
                    param2 = endpointDemographicAdapter?.fromJson(reader)
                }

                // 3 = ChannelType
                3 -> {
                    // An explicit JSON null for ChannelType fails the whole parse with an error
                    // naming the key and the reader path, unlike the other four properties.
                    param3 = channelTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channelType",
                            "ChannelType",
                            reader
                        )

                    // Clearing bit 3 records that ChannelType was read with a non-null value.
                    mask = mask and 0xfffffff7.toInt()
                }

                // 4 = Location
                4 -> {
                    param4 = endpointLocationAdapter?.fromJson(reader)
                }

                // -1 = Unknown
                -1 -> {
                    reader.skipName()
                    reader.skipValue()

                }
            }
        }

        reader.endObject()

        // 0xfffffff7 is -1 with only bit 3 cleared, so this branch runs exactly when ChannelType
        // was present; with no ChannelType key the mask stays -1 and the reflective branch runs.
        if (mask == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val tmpParam3: String = param3 ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            return Endpoint(
                address = param0,
                user = param1,
                demographic = param2,
                channelType = tmpParam3,
                location = param4
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<Endpoint>? = constructorRef
            if (localConstructor == null) {

                // The parameter types come in declaration order, followed by the Int mask and the
                // marker; they must match the defaults constructor of Endpoint.
                localConstructor = Endpoint::class.java.getDeclaredConstructor(
                    String::class.java,
                    EndpointUser::class.java,
                    EndpointDemographic::class.java,
                    String::class.java,
                    EndpointLocation::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                constructorRef = localConstructor
            }
            // When ChannelType is absent, param3 is null but bit 3 is set, so channelType takes
            // its default; the final null fills the marker slot.
            return localConstructor.newInstance(
                param0,
                param1,
                param2,
                param3,
                param4,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, endpoint: Endpoint?) {
        if (endpoint == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each nested value goes through its own adapter in turn, writing its object or null
        // inside this one.
        writer.beginObject()
        writer.name("Address")
        stringAdapter.toJson(writer, endpoint.address)
        writer.name("User")
        endpointUserAdapter.toJson(writer, endpoint.user)
        writer.name("Demographic")
        endpointDemographicAdapter.toJson(writer, endpoint.demographic)
        writer.name("ChannelType")
        channelTypeAdapter.toJson(writer, endpoint.channelType)
        writer.name("Location")
        endpointLocationAdapter.toJson(writer, endpoint.location)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 equals the length of the returned text.
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(")
            .append("Endpoint")
            .append(')')
            .toString()
    }
}
