/*
 * Sets up ContextHolder and, for dev and debug builds, Stetho dumpapp when the provider is
 * created, and serves read-only files from the package's data directory. openFile joins the URI
 * path onto that directory and uses isInside to reject paths whose canonical form escapes it. The
 * companion's plugin lambda reads ContextHolder's registry when called, so ContextHolder.init has
 * to run first.
 */
package com.renvolia.framework.debug

import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.buildinfo.BuildConfigFields
import app.context2.ContextHolder
import app.dumpapp.BscInfoCommand
import app.dumpapp.DumperPluginAdapter
import com.facebook.stetho.DumperPluginsProvider
import com.facebook.stetho.Stetho
import logging.AppLogger
import provider.BaseContentProvider
import java.io.File
import java.io.FileNotFoundException

class InitProvider : BaseContentProvider() {
    /**
     * Runs once when the system creates this provider; it returns true to report successful
     * creation even when no context is available.
     */
    override fun onCreate(): Boolean {
        context?.applicationContext?.let {
            ContextHolder.init(it)
            // dumpapp serves the same builds as the debug menu: "dev" and "debug".
            val buildType = BuildConfigFields.getStringField(it, "BUILD_TYPE")
            if (buildType == "dev" || buildType == "debug") {
                Stetho.initialize(Stetho.newInitializerBuilder(it).enableDumpapp(dumperPlugins).build())
            }
        }

        return true
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        var file: File? = null
        context?.let { ctxt ->
            try {
                val dataDir = ctxt.packageManager?.getPackageInfo(ctxt.packageName, 0)?.applicationInfo?.dataDir
                val candidate = File(
                    dataDir,
                    uri.path ?: return@let
                )
                // The check compares canonical paths. For example, the URI path /../other/x under
                // /data/data/app resolves to /data/data/other/x. That path's parent chain never
                // reaches the data directory, so the request fails with FileNotFoundException.
                if (dataDir != null && !isInside(File(dataDir), candidate)) {
                    throw FileNotFoundException("Path outside data directory: ${uri.path}")
                }
                file = candidate
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.logWarningWithCause("InitProvider", e, "Error Package name not found ")
            }
        }

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Walks up from the canonical file through each parent until one equals the canonical base, or
     * returns false after passing the root.
     */
    private fun isInside(base: File, file: File): Boolean {
        val basePath = base.canonicalFile
        var current: File? = file.canonicalFile
        while (current != null) {
            if (current == basePath) return true
            current = current.parentFile
        }
        return false
    }

    companion object {
        /** dumpapp's plugins: the built-in bscinfo, then the commands the app registered. */
        val dumperPlugins = DumperPluginsProvider {
            (listOf(BscInfoCommand()) + ContextHolder.pluginRegistry.plugins).map { DumperPluginAdapter(it) }
        }
    }
}
