/*
 * Converts EndpointLocation to and from a JSON object keyed City, Country, Latitude, Longitude,
 * PostalCode and Region. fromJson stores each value along with a flag showing that its key was
 * seen. It then creates an EndpointLocation, whose init block may already fill fields from the
 * device, and overwrites only the fields whose keys appeared. toJson writes all six properties in
 * the same alphabetical key order.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [EndpointLocation].
 */
internal class EndpointLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EndpointLocation>() {

  /**
   * selectName returns the index of a key in this list, and branches 0 to 5 depend on this
   * alphabetical order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "City",
    "Country",
    "Latitude",
    "Longitude",
    "PostalCode",
    "Region")

  /**
   * This String adapter is shared by City, Country, PostalCode and Region, while the Double
   * adapter below serves both coordinates.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "city")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  override fun fromJson(reader: JsonReader): EndpointLocation {
    var param0: String? = null
    var param1: String? = null
    var param2: Double? = null
    var param3: Double? = null
    var param4: String? = null
    var param5: String? = null

    // These flags tell a key given as JSON null apart from an absent key, which the nullable
    // values alone cannot do.
    var set0: Boolean = false
    var set1: Boolean = false
    var set2: Boolean = false
    var set3: Boolean = false
    var set4: Boolean = false
    var set5: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        // 0 = City
        0 -> {
          param0 = stringAdapter?.fromJson(reader)
          set0 = true
        }

        // 1 = Country
        1 -> {
          param1 = stringAdapter?.fromJson(reader)
          set1 = true
        }

        // 2 = Latitude
        2 -> {
          param2 = doubleAdapter?.fromJson(reader)
          set2 = true
        }

        // 3 = Longitude
        3 -> {
          param3 = doubleAdapter?.fromJson(reader)
          set3 = true
        }

        // 4 = PostalCode
        4 -> {
          param4 = stringAdapter?.fromJson(reader)
          set4 = true
        }

        // 5 = Region
        5 -> {
          param5 = stringAdapter?.fromJson(reader)
          set5 = true
        }

        // -1 = Unknown
        -1 -> {
          reader.skipName()
          reader.skipValue()

        }
      }
    }

    reader.endObject()
    // For example, {"City": null} sets city to null even if the constructor found one, while
    // latitude keeps any value from the constructor because its key never appeared.
    return EndpointLocation().apply {
      this.latitude = if (set2) param2 else this.latitude
      this.longitude = if (set3) param3 else this.longitude
      this.postalCode = if (set4) param4 else this.postalCode
      this.city = if (set0) param0 else this.city
      this.region = if (set5) param5 else this.region
      this.country = if (set1) param1 else this.country
    }
  }

  override fun toJson(writer: JsonWriter, endpointLocation: EndpointLocation?) {
    // Null input throws instead of being written as JSON null.
    if (endpointLocation == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("City")
    stringAdapter.toJson(writer, endpointLocation.city)
    writer.name("Country")
    stringAdapter.toJson(writer, endpointLocation.country)
    writer.name("Latitude")
    doubleAdapter.toJson(writer, endpointLocation.latitude)
    writer.name("Longitude")
    doubleAdapter.toJson(writer, endpointLocation.longitude)
    writer.name("PostalCode")
    stringAdapter.toJson(writer, endpointLocation.postalCode)
    writer.name("Region")
    stringAdapter.toJson(writer, endpointLocation.region)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 38 equals the length of the returned text.
    return StringBuilder(38)
        .append("GeneratedJsonAdapter(")
        .append("EndpointLocation")
        .append(')')
        .toString()
  }
}
