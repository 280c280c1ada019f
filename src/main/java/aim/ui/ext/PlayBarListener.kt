package aim.ui.ext

import disposable.DisposableHost

/**
 * A listener for the state of [PlayBar] views
 */
interface PlayBarListener : DisposableHost {

    /**
     * Both callbacks default to no-ops so implementers override only what they need.
     */
    fun onStateChanged(state: PlayBarState) {
    }

    fun onPlayBarAttached(playBar: PlayBar) {
    }
}
