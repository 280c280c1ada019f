package features

import app.resource.ResourceId
import resources.ResourceType

/**
 * A feature's own colour for one station, as a colour resource named like the station image keys;
 * value() gives the resource's id, which the rows' image loader shows as their placeholder; null
 * when the app holds no such colour.
 */
class FeatureColorKey(private val stationId: String, private val featureId: String) : ResourceId() {

    override val type: ResourceType
        get() = ResourceType.COLOR

    override val name: String get() = "station_${stationId}_feature_${featureId}_color"

    fun value(): Int? = resourceId
}
