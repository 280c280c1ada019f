package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_TEXT
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isSameAs
import app.log.logException
import app.logging.IdRes
import app.logging.LayoutRes
import app.logging.StringRes
import app.image3.toTempFile as toCacheFile
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.imageloader.ImageLoadListener
import app.imageloader.ImageRequestFactory

/**
 * Configurable share bottom sheet controller.
 * It shows a bottom sheet with the installed apps that can perform the intended share operation,
 * sharing the message and, if one is given and can be loaded, the image at `imageUrl`.
 *
 * Usage:
 *
 *      ShareSheet(message, imageUrl, errorRes, callback).shareWithImage(activity, imageRequestFactory)
 *
 * @param text Message to share
 * @param imageUrl (optional) Image to share along with the message
 * @param imageErrorRes (optional) Image fallback used if the image is failed to load correctly.
 * @param onShare (lambda) Completion callback invoked after ShareSheet invocation
 */
class ShareSheet constructor(
    val text: String,
    private val imageUrl: String? = null,
    private val imageErrorRes: Int? = null,
    private val onShare: (() -> Unit)? = null
) {



    /**
     * This method will start a ShareSheet intent to invoke a bottom sheet containing apps that will allow to share the provided `message` and `imageUrl`.
     *
     * @param context Activity to show the intent from
     * @param imageRequestFactory Instance of an ImageRequestFactory to construct image loading request
     * @param callback (lambda) Callback invoked to handle generic share result (Success or Failure)
     */
    fun shareWithImage(context: Activity, imageRequestFactory: ImageRequestFactory, callback: ((Boolean) -> Unit)? = null) {

        // Without an image url the chooser opens at once and no loader is involved.
        if (imageUrl == null) {

            showChooser(context, text, null, callback)

        } else {

            val request = imageRequestFactory.newInstance().load(imageUrl)

            // A missing fallback is passed as -1 so the loader always receives a resource id.
            val errorResId = imageErrorRes ?: -1

            // The chooser is opened from the load callback, whether the image loads or fails.
            request.setErrorId(errorResId)
            request.fetch(context, ImageLoadCallback(context, this, callback))
        }
    }


    /**
     * Lists only installed apps that can handle a plain text send, then shows them in a bottom
     * sheet.
     */
    private fun showChooser(activity: Activity, message: String, uri: Uri?, callback: ((Boolean) -> Unit)?) {

        // Get a list of apps which can handle a 'send' action
        val shareIntent = Intent(ACTION_SEND)
        shareIntent.type = "text/plain"

        // Queried with a text type only, so the list holds text share targets even when an image
        // uri is given.
        val resolveInfoShare: List<ResolveInfo> = activity.applicationContext.packageManager
            .queryIntentActivityOptions(activity.componentName, null, shareIntent, PackageManager.MATCH_DEFAULT_ONLY)

        val installedApps = activity.applicationContext.packageManager.getInstalledApplications(0)
        val installedAndCompiled = mutableMapOf<String, ApplicationInfo>()

        // The map is keyed by package name, so an app with several send activities appears only
        // once.
        resolveInfoShare.forEach { share ->

            installedApps.forEach { installed ->

                val packageName = share.activityInfo.packageName

                if (packageName?.isSameAs(installed.packageName) == true) {

                    installedAndCompiled[installed.packageName] = installed
                }
            }
        }

        // The rows follow the map's insertion order, which is the order returned by the send
        // query.
        val installed = ArrayList(installedAndCompiled.values)

        val dialog = BottomSheetDialog(activity)
        val v = activity.layoutInflater.inflate(LayoutRes.share_sheet, null)

        v.findViewById<TextView>(IdRes.title).apply {
            text = activity.getString(StringRes.share_title)
        }

        val recyclerAppListView: RecyclerView = v.findViewById(IdRes.recyclerView)
        recyclerAppListView.setHasFixedSize(true)
        recyclerAppListView.layoutManager = LinearLayoutManager(activity)
        val recyclerAppListAdapter = AppListAdapter(installed, ShareTargetListener(activity, uri, message, callback, dialog))
        recyclerAppListView.adapter = recyclerAppListAdapter

        dialog.setContentView(v)
        dialog.show()

        // Called when the sheet is shown, not when the user picks an app.
        onShare?.invoke()
    }



    /**
     * An object of this type is used to listen to the selection of one of the showed applications in the ShareSheet dialog.
     * The user can select an item that will let us understand who to share the given message with.
     */
    class ShareTargetListener(
        private val activity: Activity,
        private val uri: Uri?,
        private val text: String,
        private val callback: ((Boolean) -> Unit)?,
        private val dialog: BottomSheetDialog
    ) : AppListAdapter.OnAppClickListener {

        /**
         * Ignores clicks after the activity is destroyed or when no app is bound; in that case the
         * dialog stays open.
         */
        override fun onAppSelected(info: ApplicationInfo?) {

            if (!activity.isDestroyed && info != null) {

                try {

                    // twitter gets an image share with the text attached, every other app a plain text share
                    if (info.packageName.contains("twitter")) {

                        val intent = Intent(ACTION_SEND)
                        intent.setPackage(info.packageName)
                        intent.type = "image/png"
                        // If the image could not be prepared, this still sends an image type with
                        // only the text.
                        uri?.let { intent.putExtra(EXTRA_STREAM, it) }
                        intent.putExtra(EXTRA_TEXT, text)
                        activity.startActivity(intent)

                        callback?.invoke(true)

                    } else {

                        val intent = Intent(ACTION_SEND)
                        intent.setPackage(info.packageName)
                        intent.type = "text/plain"
                        intent.putExtra(EXTRA_TEXT, text)
                        activity.startActivity(intent)

                        callback?.invoke(true)
                    }

                } catch (e: ActivityNotFoundException) {

                    logException(e)

                    callback?.invoke(false)
                }

                // Dismissed on both success and a missing target, so the sheet closes after each
                // valid pick.
                dialog.dismiss()
            }
        }
    }



    /**
     * Loading callback for the image.
     * We handle failure/success and the rest of the operation is passed back to the coordinator.
     */
    class ImageLoadCallback(
        private val activity: Activity,
        private val shareSheet: ShareSheet,
        private val callback: ((Boolean) -> Unit)?
    ) : ImageLoadListener {

        /**
         * Any failure falls back to a text share. Returning true marks the result as handled.
         */
        override fun onException(e: Exception): Boolean {

            if (!activity.isDestroyed) {

                // share without an image
                shareSheet.showChooser(activity, shareSheet.text, null, callback)
            }

            return true
        }

        override fun onResourceReady(drawable: Drawable): Boolean {

            if (!activity.isDestroyed) {

                // if it worked, construct a uri and give it to the coordinator
                var uri: Uri? = null

                try {

                    // A drawable that is not a bitmap throws here and ends in the catch, which
                    // shares without an image.
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    val file = bitmap.toCacheFile(activity)

                    file?.let { f ->

                        uri = FileProvider.getUriForFile(activity, "${activity.applicationContext.packageName}.provider", f)
                    }

                    shareSheet.showChooser(activity, shareSheet.text, uri, callback)

                } catch (e: Exception) {

                    logException(e)

                    // Shares again here; uri stays null unless the failure came after it was set.
                    shareSheet.showChooser(activity, shareSheet.text, uri, callback)
                }
            }
            return true
        }
    }
}
