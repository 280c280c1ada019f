/*
 * Bundles the player, agent config provider and progress provider that a tracker reads. default
 * returns one shared instance with all three null, which is used until a real config is supplied.
 */
package media.agent

import analytics.BaseConfig
import playback3.PlayerController

class PlaybackConfig(val player: PlayerController?,
                     val agentConfigProvider: AgentConfigProvider?,
                     val youTubeProgressProvider: ProgressProvider?
) : BaseConfig() {
    companion object {
        private var defaultInstance = PlaybackConfig(null, null, null)
        val default: PlaybackConfig
            get() = defaultInstance
    }
}
