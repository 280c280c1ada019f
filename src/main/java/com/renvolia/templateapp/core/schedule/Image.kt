/*
 * Holds one schedule image as Gson reads it: a URL and its shape, square or widescreen, either of
 * which may be missing.
 */
package com.renvolia.templateapp.core.schedule

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One of an episode's images in the schedule feed, in its shape. */
class Image : Serializable {
    var url: String? = null
    var type: Type? = null

    /**
     * Both lowercase and uppercase names are read, and Gson writes the lowercase form back out.
     */
    enum class Type {
        @SerializedName("square", alternate = ["SQUARE"]) SQUARE,
        @SerializedName("widescreen", alternate = ["WIDESCREEN"]) WIDESCREEN
    }
}
