/*
 * Orders pairs by their integer first value, largest first; for example, (5, x) precedes (2, y).
 */
package app.core.internal

import com.renvolia.templateapp.core.news.NewsItem

internal object NewsItemDescComparator : (Pair<Int, NewsItem>, Pair<Int, NewsItem>) -> Int {

    override fun invoke(p1: Pair<Int, NewsItem>, p2: Pair<Int, NewsItem>): Int {
        return p2.first - p1.first
    }
}
