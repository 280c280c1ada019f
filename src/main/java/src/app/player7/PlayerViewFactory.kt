package app.player7

import android.content.Context

interface PlayerViewFactory {
    /**
     * Builds a player view for the given context using the given options.
     */
    fun createView(context: Context, config: PlayerOptions): BasePlayerView
}
