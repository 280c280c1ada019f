package app.player7

import android.content.Context
import android.widget.FrameLayout
import playback3.ErrorState

/**
 * Base for player views, pairing a FrameLayout with the VideoPlayer contract over ErrorState.
 */
abstract class BasePlayerView(
    context: Context,
) : FrameLayout(context), VideoPlayer<ErrorState> {
}
