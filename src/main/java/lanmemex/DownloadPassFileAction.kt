/*
 * Opens a pass file from DownloadPassParams with an ACTION_VIEW intent. When no activity on the
 * device resolves that intent, it hands the fallback image URL to a DownloadImageFileAction
 * instead. start builds the intent from the pass URL and MIME type and asks the weak listener
 * whether it handles the URI itself. If the listener does not, it launches the intent from the SDK
 * application context. Failures report ERROR, and the finally block in start sends actionDone on
 * every exit, including the early return and exceptions.
 */
package lanmemex

import android.content.Intent
import android.net.Uri
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.DownloadImageParams
import com.obleno.interactivead.internal.model.DownloadPassParams
import java.lang.ref.WeakReference

class DownloadPassFileAction(override val actionTypeData: ActionTypeData): Action {

    private var listener: WeakReference<Action.ActionListener>? = null

    fun getTypeData(): ActionTypeData {
        return actionTypeData
    }

    /**
     * Reports ERROR only; completion comes from the finally block in start.
     */
    private fun notifyError(){
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
    }

    /**
     * Builds a DOWNLOAD_IMAGE_FILE action that reuses this action's notifications, tracking events
     * and listener, so the nested action reports to the same listener.
     */
    private fun downloadFallbackImage(downloadPassParams: DownloadPassParams) {
        val downloadImageParams = DownloadImageParams(
            downloadPassParams.fallbackImageUrl)
        val actionTypeData = ActionTypeData(Action.ActionId.DOWNLOAD_IMAGE_FILE,
        downloadImageParams,
        getTypeData().notifications,
        getTypeData().trackingEvents)

        val action = DownloadImageFileAction(actionTypeData)
        action.setListener(listener)
        action.start()
    }

    fun getListener(): WeakReference<Action.ActionListener>? {
        return listener
    }

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    override fun start() {
        try {
            (getTypeData().params as? DownloadPassParams)?.let { downloadPassParams ->
                AdSDK.applicationContext?.let {context ->
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.action = Intent.ACTION_VIEW
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // A null pass URL reports ERROR and leaves start through the return below; the
                    // finally block still sends actionDone.
                    downloadPassParams.passFileUrl?.let { passFileUrl ->
                        downloadPassParams.passMimeType?.let { passMimeType ->
                            intent.setDataAndType(Uri.parse(passFileUrl), passMimeType)
                        }
                    } ?: kotlin.run {
                        notifyError()
                        return
                    }
                    // Try to add to wallet using external wallet apps first
                    if (intent.resolveActivity(context.packageManager) != null) {
                        // canHandle stays null when the listener has been collected, and null is
                        // treated like false, so the system then launches the intent.
                        val canHandle = listener?.get()?.let {
                            listener?.get()?.canHandleUri(Uri.parse(downloadPassParams.passFileUrl))
                        }
                        if (canHandle != true) {
                            context.startActivity(intent)
                        }

                        // PRESENTED is tracked whether the listener handled the URI or the intent
                        // was started.
                        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.PRESENTED)
                    } else {
                        // No app on the device can open the pass, so download
                        // the fallback image using DownloadImageFileAction
                        downloadPassParams.fallbackImageUrl?.let {
                            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.FALLBACK)

                            downloadFallbackImage(downloadPassParams)
                        } ?: kotlin.run {
                            notifyError()
                        }
                    }
                } ?: kotlin.run {
                    notifyError()
                }
            } ?: kotlin.run {
                notifyError()
            }
        } finally {
            listener?.get()?.actionDone(this)
        }
    }
}
