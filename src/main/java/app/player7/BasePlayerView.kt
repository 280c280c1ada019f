package app.player7

import android.content.Context
import android.widget.FrameLayout
import app.lifecycle4.ActivityHost
import playback3.MediaRequest

/**
 * Base for player views, pairing a FrameLayout with the VideoPlayer contract over MediaRequest.
 */
abstract class BasePlayerView(
    context: Context,
) : FrameLayout(context), VideoPlayer<MediaRequest> {

    /** Follows the host's activity and fragment lifecycle from here on. */
    abstract fun attachLifecycleManager(lifecycleManager: ActivityHost)

    abstract fun adjustControlsMargins()

    abstract fun refreshPlayerView()

    abstract fun hideControls()
}
