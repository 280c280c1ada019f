/*
 * Gives playback fresh data sources that read bundled raw resources through the SDK's shared
 * application context.
 */
package adplayer

import com.obleno.common.CommonContext
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource

internal object ContextDataSourceFactory : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return RawResourceDataSource(CommonContext.context)
    }
}
