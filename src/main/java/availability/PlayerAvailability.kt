/*
 * Availability rests only on PlayerManager holding a non-null context; nothing here starts or
 * initialises the player.
 */
package availability

import app.player2.PlayerManager

/**
 * Whether player commands (from the widget) can run now: the player has been initialised with a
 * context, which happens once the app's player initializer or playback service has started.
 */
object PlayerAvailability {
    fun isAvailable(): Boolean = PlayerManager.getContext() != null
}
