package adplayer

import ka.DataSource
import ka.FileDataSource

internal object FileSourceFactory : DataSource.Factory {
    override fun createDataSource(): DataSource {
        // Each call returns a new FileDataSource; instances are never shared.
        return FileDataSource()
    }
}
