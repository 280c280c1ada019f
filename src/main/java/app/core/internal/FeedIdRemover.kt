/*
 * Stores the given feed record's id in StationManager.lastQuery, replacing any previous value.
 */
package app.core.internal

import com.renvolia.templateapp.core.startup.Startup.Station.Feed as FeedRecord

internal object FeedIdRemover : (FeedRecord) -> Unit {

    override fun invoke(item: FeedRecord) {
        StationManager.lastQuery = item.id
    }
}
