/*
 * Set through AdManagerSettings and carried per ad by AdDataForModules.assetQuality.
 */
package com.ad.core.cache

/**
 * Which media file an ad plays: the highest bitrate allowed, or the lowest.
 */
enum class AssetQuality {
    HIGH,
    LOW
}
