package app.ads3

import com.ad.core.adBaseManager.AdData
import com.ad.core.utils.common.extension.parseToDurationInDouble

/**
 * Find the position of the 'AdServer' extension, if available
 */
fun AdData.getCurrentPositionFromVastExtensions(): Double? =
    extensions.firstOrNull { it.type == "AdServer" }?.position?.parseToDurationInDouble()
