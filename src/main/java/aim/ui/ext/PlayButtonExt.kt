/*
 * Play button binding that forwards only a non-null state; the pause flag is passed on as given.
 */
package aim.ui.ext

import com.renvolia.framework.mvvvm.view.AIMPlayButton
import playback3.AudioEvent

/**
 * Shows the playback state on a play button; before the player reports a state the button keeps
 * its play icon.
 */
fun AIMPlayButton.setState(state: AudioEvent.PlaybackState?, canPause: Boolean?) {
    state?.let { setPlaybackState(it, canPause) }
}
