package app.player7

import android.content.Context

interface PlayerViewFactory {
    /**
     * Builds a player view for the given context using the given options, or null when it makes none.
     */
    fun createView(context: Context, config: PlayerOptions): BasePlayerView?
}
