/*
 * Reports whether the player controller's current service is an on-demand item or an episode.
 */
package app.player5

import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.schedule.Episode
import playback3.PlayerController

/**
 * False when currentService is null or of any other type.
 */
val PlayerController.isOnDemandOrEpisode: Boolean
    get() = currentService is ODItem || currentService is Episode
