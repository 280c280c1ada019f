package bindingadapters

import app.binding.adapters.setPlaybackState
import com.renvolia.templateapp.view.view.TrackPreviewView
import playback3.AudioEvent.PlaybackState

/**
 * Applies a playback state to a track preview the way its binding adapter does: no state yet
 * shows as UNKNOWN.
 */
fun bindPlaybackState(view: TrackPreviewView, state: PlaybackState?) = view.setPlaybackState(state)
