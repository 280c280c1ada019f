/*
 * Holds the player the sleep timer pauses; default has none, so expiry pauses nothing.
 */
package app.sleeptimer

import playback3.PlayerController
import timer.SleepTimerPlayerBase

class SleepTimerPlayer(val player: PlayerController?) : SleepTimerPlayerBase(player) {
    companion object {
        val default: SleepTimerPlayer = SleepTimerPlayer(null)
    }
}
