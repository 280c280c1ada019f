/*
 * Ranks now-playing pairs by integer key, highest first; the NowPlaying value is ignored.
 */
package app.core.internal

import com.renvolia.templateapp.core.tracks.NowPlaying

internal object NowPlayingDescComparator: (Pair<Int, NowPlaying>, Pair<Int, NowPlaying>) -> Int {

    override fun invoke(p1: Pair<Int, NowPlaying>, p2: Pair<Int, NowPlaying>): Int {
        return p2.first - p1.first
    }
}
