/*
 * Initialises the player view only when both config and listener are non-null.
 */
package youtube3

import com.renvolia.framework.youtube.AIMYouTubePlayerView

fun AIMYouTubePlayerView.attach(
    config: PlayerConfig?,
    listener: PlayerInitListener?
) {
    if (config != null && listener != null) {
        initialise(config, listener)
    }
}
