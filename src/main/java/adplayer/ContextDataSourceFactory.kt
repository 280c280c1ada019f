package adplayer

import com.obleno.common.CommonContext
import ka.DataSource
import ka.l0_2

internal object ContextDataSourceFactory : DataSource.Factory {
    override fun createDataSource(): DataSource {
        // Each call returns a new data source built from the shared SDK context.
        return l0_2(CommonContext.context)
    }
}
