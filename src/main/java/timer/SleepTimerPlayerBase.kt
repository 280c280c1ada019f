package timer

import playback3.PlayerController

/**
 * The player a sleep timer pauses when it runs out; none when null.
 */
abstract class SleepTimerPlayerBase(player: PlayerController?)
