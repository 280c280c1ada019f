package app.binding.adapters

import app.playbar.PlayBarAdapter
import disposables.Disposable
import nowplaying.QueueEntry

/**
 * Adds carousel selection and transition hooks to the play bar adapter callback, plus disposal.
 */
interface PlayBarCallback : PlayBarAdapter.PlayBarCallback, Disposable {
    fun onPlayBarItemSelected(entry: QueueEntry)
    fun onCarouselAttached(carousel: TransitionPairSource)
}
