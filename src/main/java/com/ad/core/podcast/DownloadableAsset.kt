/*
 * Mutable holder pairing an asset's source URL and MIME type with its expected length, download
 * state and location.
 */
package com.ad.core.podcast

import android.net.Uri

class DownloadableAsset(var url: Uri,
                        var mimeType: String,
                        var expectedContentLength: Long,
                        var state: DownloadState,
                        var location: Uri
)
