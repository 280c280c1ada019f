/*
 * Compares OD item pairs so a higher integer key sorts earlier; the ODItem is ignored.
 */
package app.core.internal

import com.renvolia.templateapp.core.od.ODItem

internal object OdItemDescComparator : (Pair<Int, ODItem>, Pair<Int, ODItem>) -> Int {

    override fun invoke(p1: Pair<Int, ODItem>, p2: Pair<Int, ODItem>): Int {
        return p2.first - p1.first
    }
}
