/*
 * Orders ODFeed pairs so larger integer keys come first; the ODFeed itself is not compared.
 */
package app.core.internal

import com.renvolia.templateapp.core.od.ODFeed

internal object OdFeedDescComparator : (Pair<Int, ODFeed>, Pair<Int, ODFeed>) -> Int {

    override fun invoke(p1: Pair<Int, ODFeed>, p2: Pair<Int, ODFeed>): Int {
        return p2.first - p1.first
    }
}
