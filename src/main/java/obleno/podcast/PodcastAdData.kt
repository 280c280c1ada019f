/*
 * Wraps module ad data and lazily finds its "AdServer" extension, exposing that extension's
 * position as a duration, its context and its companion zone id. Equality and hashing use adData
 * only, so enabled and uri never affect identity in sets or map keys.
 */
package obleno.podcast

import android.net.Uri
import com.ad.core.adFetcher.model.VastExtension
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.common.extension.parseToDurationInDouble

internal class PodcastAdData(val adData: AdDataForModules) {
    var enabled = false
    val adServerExtension: VastExtension? by lazy {
        adData.extensions.find { it.type == "AdServer" }
    }

    // positions
    val positionDuration: Double? by lazy {
        // Null when the extension or its position is missing.
        adServerExtension?.position?.parseToDurationInDouble()
    }
    /**
     * Not lazy, so the extension lookup runs as soon as the object is built.
     */
    val adContext: String? = adServerExtension?.adContext
    var uri: Uri? = null

    val companionZoneId: String? by lazy { adServerExtension?.companionZoneId }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastAdData) return false
        if (adData != other.adData) return false
        return true
    }

    override fun hashCode(): Int {
        return adData.hashCode()
    }

    override fun toString(): String {
        return "PodcastAdData(adData=$adData)"
    }
}
