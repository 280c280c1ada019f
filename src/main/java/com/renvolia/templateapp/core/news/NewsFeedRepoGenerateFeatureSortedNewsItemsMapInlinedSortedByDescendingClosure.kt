/*
 * Sorts news items newest first, because the second item's publishedAt is passed first to
 * compareValues.
 */
package com.renvolia.templateapp.core.news

class NewsFeedRepoGenerateFeatureSortedNewsItemsMapInlinedSortedByDescendingClosure : Comparator<NewsItem> {
    override fun compare(firstNews: NewsItem, secondNews: NewsItem): Int =
        compareValues(secondNews.item.publishedAt(), firstNews.item.publishedAt())
}
