/*
 * Orders YouTube item pairs by their integer key, highest first, ignoring the item itself.
 */
package app.core.internal

import com.renvolia.templateapp.core.youtube.YouTubeItem

internal object YouTubeItemDescComparator : (Pair<Int, YouTubeItem>, Pair<Int, YouTubeItem>) -> Int {

    override fun invoke(p1: Pair<Int, YouTubeItem>, p2: Pair<Int, YouTubeItem>): Int {
        return p2.first - p1.first
    }
}
