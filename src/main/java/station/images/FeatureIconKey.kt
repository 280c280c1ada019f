/*
 * Resource key naming a feature's icon, such as feature "news" giving "feature_news_icon".
 */
package station.images

import app.resource.RawResource

internal class FeatureIconKey(private val featureId: String) : RawResource() {

    override val name: String get() = "feature_${featureId}_icon"

}
