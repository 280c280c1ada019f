/*
 * Builds the play bar adapter for the carousel, sets a start position for queues of more than one
 * entry, and ties reset to the callback's disposal.
 */
@file:JvmName("PlayBarCarouselKt")

package app.binding.adapters

import androidx.lifecycle.findViewTreeLifecycleOwner
import app.playbar.PlayBarAdapter
import com.renvolia.templateapp.view.view.PlayBarCarousel
import com.renvolia.templateapp.viewmodel.view.playbar.PhoneAndTabletPlayBarVM
import disposable.Disposable
import nowplaying.QueueEntry

fun PlayBarCarousel.setupPlayBar(
    items: List<QueueEntry>?,
    callback: PlayBarCallback?,
    vm: PhoneAndTabletPlayBarVM?
) {
    val adapter =
        PlayBarAdapter(context, findViewTreeLifecycleOwner(), items ?: emptyList(), callback, vm)
    bind(adapter, callback)

    val realCount = items?.size ?: 0

    // With several entries the start is mid-range, aligned to the last NOW_PLAYING entry or index
    // 0: for 3 items, Int.MAX_VALUE / 3 = 715827882 repetitions, half is 357913941, times 3 is
    // 1073741823, plus the live index.
    if (realCount > 1) {
        val bigCount = Int.MAX_VALUE
        val repetitions = bigCount / realCount

        // find the live entry index
        var liveEntryIndex = 0
        items?.forEachIndexed { index, entry ->
            if (entry.type == QueueEntry.EntryType.NOW_PLAYING) liveEntryIndex = index
        }

        // start in the middle
        initialPosition = (repetitions / 2) * realCount + liveEntryIndex
    }

    callback?.addDisposable(object : Disposable {
        override fun dispose() {
            reset()
        }
    })

    // The carousel is handed to the callback only after binding and the start position are set.
    callback?.onCarouselAttached(this)
}
