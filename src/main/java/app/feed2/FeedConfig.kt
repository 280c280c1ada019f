/*
 * Settings for one feed: a required provider plus an update interval defaulting to -1,
 * maxLoadErrors defaulting to 2, a loading strategy and an optional bundled resource.
 */
package app.feed2

import com.renvolia.framework.base.resource.AIMBundledResourceDescriptor

class FeedConfig (
     var updateIntervalMs: Long = -1,
     var maxLoadErrors: Int = 2,
     var loadingStrategy: LoadingStrategy = LoadingStrategy.NETWORK_FALLBACK_TO_DISK,
     var provider: BaseFeedProvider<*>,
     var bundledResourceDescriptor: AIMBundledResourceDescriptor? = null
 )
{
    companion object {
    }
}
