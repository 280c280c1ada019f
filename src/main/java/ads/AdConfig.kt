/*
 * Carries an optional player controller for ads; the shared default has no player.
 */
package ads

import consent4.ConfigBase as AdConfigBase
import playback3.PlayerController

class AdConfig(val player: PlayerController?) : AdConfigBase() {

    companion object {

        private var DEFAULT = AdConfig(null)

        val default get() = DEFAULT

    }
}
