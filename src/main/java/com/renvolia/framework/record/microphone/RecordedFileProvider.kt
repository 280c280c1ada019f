/*
 * Opens files that belong to the app for reading through a content URI. The URI path is resolved
 * against the app's data directory. The resolved file is kept only if its canonical path stays
 * inside that directory.
 */
package com.renvolia.framework.record.microphone

import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.log.LogUtils
import provider.BaseContentProvider
import java.io.File
import java.io.FileNotFoundException

class RecordedFileProvider : BaseContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * The requested mode is not used, and the descriptor is always opened with MODE_READ_ONLY.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {

        val file = context?.run {
            try {
                val appInfo = packageManager?.getPackageInfo(
                    packageName, 0
                )?.applicationInfo

                // A URI without a path gives a null file here.
                return@run uri.path?.let {
                    val baseDir = appInfo?.dataDir
                    val candidate = File(baseDir, it)
                    // Checks the resolved file rather than the raw path, so segments such as ".."
                    // cannot lead outside the data directory.
                    if (baseDir != null && !isWithin(File(baseDir), candidate)) {
                        throw FileNotFoundException("File not found: $it")
                    }
                    candidate
                }
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtils.logException(this, e, "Error Package name not found ")

            }
            null
        }

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    private fun isWithin(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        // The separator check rejects sibling folders that share a prefix. With base "/data/app",
        // "/data/app/a.m4a" passes, while "/data/app2/a.m4a" and "/data/app/../x" fail.
        return filePath == basePath || filePath.startsWith(basePath + File.separator)
    }
}
