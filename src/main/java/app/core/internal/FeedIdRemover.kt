package app.core.internal

import app.data.FeedRecord

/**
 * Stores the given record's id in Advertiser.lastQuery, overwriting any earlier value.
 */
internal object FeedIdRemover : (FeedRecord) -> Unit {

    override fun invoke(item: FeedRecord) {
        Advertiser.lastQuery = item.id
    }
}
