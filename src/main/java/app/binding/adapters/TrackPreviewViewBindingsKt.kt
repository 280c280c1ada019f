/*
 * Adapts nullable binding values to the track preview view's setters.
 */
@file:JvmName("TrackPreviewViewBindingsKt")

package app.binding.adapters

import app.extensions.colorInt
import com.renvolia.templateapp.core.languages.Languages
import com.renvolia.templateapp.view.view.TrackPreviewView
import playback3.AudioEvent

fun TrackPreviewView.setPlaybackState(state: AudioEvent.PlaybackState?) {
    // A null state falls back to UNKNOWN rather than being skipped.
    setPlaybackState(state ?: AudioEvent.PlaybackState.UNKNOWN)
}

fun TrackPreviewView.setStrings(strings: Languages.Language.Strings?) {
    strings?.let { setStrings(it) }
}

fun TrackPreviewView.setProgressColor(color: Int?) {
    color?.let { setProgressColor(it) }
}

fun TrackPreviewView.setProgressColorHex(colorString: String?) {
    // Parses the hex string with colorInt; a null string leaves the colour unchanged.
    setProgressColor(colorString?.colorInt())
}

fun TrackPreviewView.setProgress(progress: Int) {
    setProgress(progress)
}
