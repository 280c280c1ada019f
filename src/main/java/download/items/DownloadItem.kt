/*
 * Wraps a downloaded file's URL as an ODItem under the given feature, with a fresh
 * Startup.Station.Feed for each item.
 */
package download.items

import com.renvolia.templateapp.core.od.ODItem
import com.renvolia.templateapp.core.startup.Startup

internal class DownloadItem(private val downloadFileUrl: String, private val downloadsFeature: Startup.Station.Feature) : ODItem(Startup.Station.Feed(), downloadsFeature) {
    override fun getDownloadFileUrl(): String = downloadFileUrl
}
