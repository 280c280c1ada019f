/*
 * Read as a set through AdManagerSettings.cachePolicy, where null means no caching.
 */
package com.ad.core.cache

/**
 * What an ad manager caches before playing: with ASSETS the ad player downloads each ad's media
 * file ahead of playing it.
 */
enum class CachePolicy {
    ASSETS
}
