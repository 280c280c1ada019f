/*
 * Builds a colour resource key from a station id and a feature id, and resolves it through the
 * context that ResourceManager holds.
 */
package features

import androidx.core.content.ContextCompat
import app.resource.ResourceId
import com.renvolia.framework.resource.ResourceManager
import resources.ResourceType

/**
 * A feature's own colour for one station, as a colour resource named like the station image keys;
 * null when the app holds no such colour.
 */
class FeatureColorKey(private val stationId: String, private val featureId: String) : ResourceId() {

    override val type: ResourceType
        get() = ResourceType.COLOR

    /**
     * Station "a1" and feature "news" give "station_a1_feature_news_color".
     */
    override val name: String get() = "station_${stationId}_feature_${featureId}_color"

    fun value(): Int? {
        // With no live context the result is null before any lookup is made.
        val context = ResourceManager.contextRef.get() ?: return null
        return resourceId?.let { ContextCompat.getColor(context, it) }
    }
}
