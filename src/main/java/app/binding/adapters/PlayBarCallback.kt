/*
 * Play bar host callbacks for item selection and carousel attachment, plus disposal hosting.
 */
package app.binding.adapters

import app.playbar.PlayBarAdapter
import disposable.DisposableHost
import nowplaying.QueueEntry

interface PlayBarCallback : PlayBarAdapter.PlayBarCallback, DisposableHost {
    fun onPlayBarItemSelected(entry: QueueEntry)
    fun onCarouselAttached(carousel: TransitionPairSource)
}
