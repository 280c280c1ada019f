package app.update

import android.content.Context
import app.config.ConfigLookup

/**
 * Triggers an update and calls [onUpdated] when it is done.
 */
interface UpdateFetcher {
    /**
     * Implementations call onUpdated once the update triggered for path has completed.
     */
    fun fetch(context: Context, path: String?, lookup: ConfigLookup?, onUpdated: (() -> Unit))
}
