/*
 * Settings handed to player initialisation: API key, audio focus, analytics, container.
 */
package youtube3

import analytics.EventProvider

data class PlayerConfig(
    val apiKey: String,
    val manageAudioFocus: Boolean,
    val analytics: EventProvider<*>?,
    val fullScreenContainerId:Int
)
