package com.renvolia.framework.adverts.aim

import app.ads.AdEnvelope
import app.feed2.FeedConfig
import com.renvolia.framework.feed.Feed
import consent4.ConfigBase

/**
 * What [AdProviderAIM] loads its adverts with: the parser made for the advert feed and the feed's
 * config (its network source). The default has neither, so no adverts load.
 */
class AdProviderAIMConfig(
    val parser: ((FeedConfig) -> Feed<AdEnvelope>)? = null,
    val feedConfig: FeedConfig? = null,
) : ConfigBase()
