/*
 * Gives playback a new plain local-file data source for each request, with no caching.
 */
package adplayer

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource

internal object FileSourceFactory : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return FileDataSource()
    }
}
