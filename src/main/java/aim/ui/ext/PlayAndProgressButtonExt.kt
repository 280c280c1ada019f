/*
 * Binding adapters for the play-and-progress button. Many aliases lead to three actions:
 * forwarding the playback state with its can-pause and can-seek flags, setting the play, pause and
 * stop labels, and setting the progress colour from a hex string. Only the state and the colour
 * are checked for null before forwarding. The two flags and the three labels go on to the button
 * as given, nulls included, whatever the button then does with them.
 */
package aim.ui.ext

import app.extensions.colorInt
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton
import playback3.AudioEvent

/**
 * Play-and-progress button bindings, under the names the binding classes call them by: the
 * playback state with its two flags (can pause, can seek), the accessibility labels (play, pause,
 * stop) and the progress colour as a hex string. A null state or colour leaves the button as it is.
 */
fun AIMPlayAndProgressButton.setPlaybackState(state: AudioEvent.PlaybackState?, canPause: Boolean?, canSeek: Boolean?) {
    // Only a non-null state is forwarded; both flags pass through unchanged even when they are
    // null.
    state?.let { setPlaybackState(it, canPause, canSeek) }
}

/**
 * The three aliases below behave exactly like setPlaybackState, including its null handling.
 */
fun AIMPlayAndProgressButton.setState(state: AudioEvent.PlaybackState?, canPause: Boolean?, canSeek: Boolean?) = setPlaybackState(state, canPause, canSeek)

fun AIMPlayAndProgressButton.bindPlaybackState(state: AudioEvent.PlaybackState?, canPause: Boolean?, canSeek: Boolean?) = setPlaybackState(state, canPause, canSeek)

fun AIMPlayAndProgressButton.setPlayButtonMode(state: AudioEvent.PlaybackState?, canPause: Boolean?, canSeek: Boolean?) = setPlaybackState(state, canPause, canSeek)

/**
 * The four label aliases all forward the same three strings, in play, pause, stop order.
 */
fun AIMPlayAndProgressButton.setContentDescriptions(play: String?, pause: String?, stop: String?) = setLabels(play, pause, stop)

fun AIMPlayAndProgressButton.setAccessibilityLabels(play: String?, pause: String?, stop: String?) = setLabels(play, pause, stop)

fun AIMPlayAndProgressButton.setStrings(play: String?, pause: String?, stop: String?) = setLabels(play, pause, stop)

fun AIMPlayAndProgressButton.setPlayButtonText(play: String?, pause: String?, stop: String?) = setLabels(play, pause, stop)

fun AIMPlayAndProgressButton.setProgressColorFromString(color: String?) {
    // The Int argument picks the button's int setter rather than the String extension below, so
    // these two functions do not call each other.
    color?.let { setProgressColor(it.colorInt()) }
}

fun AIMPlayAndProgressButton.setProgressColor(color: String?) = setProgressColorFromString(color)

fun AIMPlayAndProgressButton.setColor(color: String?) = setProgressColorFromString(color)

fun AIMPlayAndProgressButton.setColorHex(color: String?) = setProgressColorFromString(color)

fun AIMPlayAndProgressButton.setColorCode(color: String?) = setProgressColorFromString(color)

fun AIMPlayAndProgressButton.setTintColor(color: String?) = setProgressColorFromString(color)

fun AIMPlayAndProgressButton.setPlayButtonColor(color: String?) = setProgressColorFromString(color)

/**
 * Sets the progress colour, just as the colour aliases above do.
 */
fun AIMPlayAndProgressButton.setDrawableViewBackground(color: String?) = setProgressColorFromString(color)
