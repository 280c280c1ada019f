/*
 * Sorts descending by integer key: keys 7 and 3 give 3 − 7 = −4, so 7 sorts first.
 */
package app.core.internal

import com.renvolia.templateapp.core.startup.Startup

internal object StationDescComparator : (Pair<Int, Startup.Station>, Pair<Int, Startup.Station>) -> Int {

    override fun invoke(p1: Pair<Int, Startup.Station>, p2: Pair<Int, Startup.Station>): Int {
        return p2.first - p1.first
    }
}
