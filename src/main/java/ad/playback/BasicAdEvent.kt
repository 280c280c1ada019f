/*
 * Holds one ad event's type, its ad data if any, and optional extra data, which defaults to none.
 */
package ad.playback

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdDataForModules

internal class BasicAdEvent(
       override val type: AdEvent.Type,
       override val ad: AdDataForModules?,
       override val extraAdData: Map<String, Any>? = null
) : AdEvent
