/*
 * Uses the same newest-first order by publishedAt, so the item dated later returns negative and
 * sorts earlier.
 */
package com.renvolia.templateapp.core.news

class NewsFeedRepoGenerateFeatureSortedNewsItemsMapInlinedSortedByDescendingClosure2 : Comparator<NewsItem> {
    override fun compare(firstNews: NewsItem, secondNews: NewsItem): Int =
        compareValues(secondNews.item.publishedAt(), firstNews.item.publishedAt())
}
