/*
 * Base type that keeps the context, download configuration and request that every download helper
 * carries.
 */
package app.download2

import android.content.Context
import app.download3.DownloadConfig
import download.DownloadRequest

abstract class DownloadHelperBase(open val context: Context,
                                  open val downloadManagerConfig: DownloadConfig, open val downloadRequest: DownloadRequest) {
}
