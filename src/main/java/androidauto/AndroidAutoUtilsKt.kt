/*
 * Builds content and android.resource URIs for album art files and drawable resources, and checks
 * whether the device declares the automotive system feature.
 */
package androidauto

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.DrawableRes
import java.io.File

/**
 * The whole file path goes in as one encoded path segment, under an authority made from the app
 * package name plus a fixed suffix.
 */
fun File.albumArtUri(context: Context): Uri {
  return Uri.Builder()
    .scheme(ContentResolver.SCHEME_CONTENT)
    .authority("${context.applicationContext.packageName}.androidauto.AlbumArtContentProvider")
    .appendPath(this.path)
    .build()
}

fun @receiver:DrawableRes Int.resourceUri(context: Context): Uri = context.resources.run {
  Uri.Builder()
    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
    .authority(getResourcePackageName(this@resourceUri))
    .appendPath(getResourceTypeName(this@resourceUri))
    .appendPath(getResourceEntryName(this@resourceUri))
    .build()
}

fun Context.isAutomotive(): Boolean {
  val pm: PackageManager = packageManager
  return pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
}
