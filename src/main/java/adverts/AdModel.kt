/*
 * Every field has a default, so AdModel() has no provider or format, no sizes and an empty but
 * mutable parameter map.
 */
package adverts

import ads.AdFormat
import ads.AdPlayerConfig
import ads.AdSize

/**
 * One advert request: the provider that makes it, its format and allowed sizes, and the
 * parameters its provider reads (ad unit id, custom parameters, server host, zone). The player
 * config carries the audio advert's model to the player.
 */
open class AdModel(
    val provider: AdPlayerConfig<*>? = null,
    val adType: AdFormat? = null,
    val sizes: List<AdSize> = emptyList(),
    val params: HashMap<String, Any?> = hashMapOf(),
) {
    /**
     * Returns the same map object as params, so a write through either name is seen through both.
     */
    val parameters: HashMap<String, Any?> get() = params
}
