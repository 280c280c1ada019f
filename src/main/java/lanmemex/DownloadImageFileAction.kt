/*
 * Downloads an image with the system DownloadManager and opens it in an image viewer once the
 * download completes. start registers an inner receiver for download-complete broadcasts, enqueues
 * the request and keeps its id. The receiver matches that id, reports DOWNLOADED or FAILED, and
 * ends the action. The receiver is registered before enqueueing so that a fast completion is not
 * missed, and downloadManager is assigned before any matching broadcast can arrive.
 */
package lanmemex

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.DownloadImageParams
import java.lang.ref.WeakReference

internal class DownloadImageFileAction(
    override val actionTypeData: ActionTypeData
) : Action {
    var listener: WeakReference<Action.ActionListener>? = null
        private set
    /**
     * Null until enqueue returns, so no broadcast can match before then.
     */
    private var downloadId: Long? = null
    private lateinit var downloadManager: DownloadManager
    private val downloadReceiver = DownloadCompleteReceiver()

    inner class DownloadCompleteReceiver : BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        override fun onReceive(ctx: Context?, intent: Intent?) {

            try {
                // A missing intent or extra yields -1; only the broadcast for this action's own
                // download is acted on.
                val id: Long = intent?.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID,
                    -1
                ) ?: -1
                if (downloadId == id) {
                    val uri: Uri? = downloadManager.getUriForDownloadedFile(id)
                    if (uri == null) {
                        listener?.get()?.actionTrackEvent(this@DownloadImageFileAction, InteractiveTrackingKey.FAILED)
                    } else {
                        listener?.get()
                            ?.actionTrackEvent(this@DownloadImageFileAction, InteractiveTrackingKey.DOWNLOADED)
                        val intentOpenFile = Intent().apply {
                            // The read grant lets the viewing app open the downloads content URI,
                            // and NEW_TASK is needed when launching from a receiver context.
                            flags =
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                            action = Intent.ACTION_VIEW
                            setDataAndType(uri, "image/*")
                        }
                        ctx?.startActivity(intentOpenFile)
                    }
                }
            } catch (ex: Exception) {
                println("exception download image $ex")
            } finally {
                // Runs after the first broadcast received, whether or not its id matched, so the
                // receiver is unregistered and actionDone is sent at that point.
                ctx?.unregisterReceiver(this)
                listener?.get()?.actionDone(this@DownloadImageFileAction)

            }
        }
    }

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        try {
            val params = (actionTypeData.params as? DownloadImageParams)
            val context: Context? = AdSDK.applicationContext
            if (context == null) {
                notifyError()
                return
            }

            context.registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )

            if (params != null) {
                val url = params.imageUrl;
                val imageUri = Uri.parse(url)
                // The saved name is the URL's last path segment plus "_imageFile": a path ending
                // in cat.png saves as cat.png_imageFile, and with no segment the name is just
                // "_imageFile".
                val imageTitle = imageUri.lastPathSegment ?: ""
                val imageName = "${imageTitle}_imageFile"
                downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val request: DownloadManager.Request = DownloadManager.Request(imageUri).apply {
                    allowScanningByMediaScanner()
                    setVisibleInDownloadsUi(true)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    // Saves into the public Downloads directory, where the media scanner may index
                    // the file.
                    setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        imageName
                    )
                    setTitle(params.imageTitle)
                    setDescription(params.imageDescription)
                }

                downloadId = downloadManager.enqueue(request)
                // Returns only when a listener received STARTED; when no listener is reachable, or
                // when params are missing, control falls through to notifyError.
                val presentedSent = (listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.STARTED) != null)
                if (presentedSent) {
                    return
                }
            }
            notifyError()
        } catch (exception: Exception) {
            notifyError()
        }
    }

    /**
     * Sends ERROR and then actionDone.
     */
    private fun notifyError() {
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
        listener?.get()?.actionDone(this)
    }
}
