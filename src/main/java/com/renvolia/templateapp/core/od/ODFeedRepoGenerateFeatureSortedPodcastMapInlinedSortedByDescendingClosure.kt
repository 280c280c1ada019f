/*
 * Compares by passing b's publishDateMs first to compareValues, so later timestamps sort earlier
 * and equal times give 0.
 */
package com.renvolia.templateapp.core.od

// Orders items newest first by publish date.
class ODFeedRepoGenerateFeatureSortedPodcastMapInlinedSortedByDescendingClosure : java.util.Comparator<com.renvolia.templateapp.core.od.ODItem> {
    override fun compare(a: com.renvolia.templateapp.core.od.ODItem, b: com.renvolia.templateapp.core.od.ODItem): Int = kotlin.comparisons.compareValues<kotlin.Long>(a = b?.publishDateMs, b = a?.publishDateMs)
}
