/*
 * Ad action that opens a mail composer from SendEmailParams, tracking PRESENTED when it launches
 * and ERROR when it cannot. actionDone sits in the finally block, so the listener always learns
 * that the action ended, even after the early return or a thrown exception.
 */
package lanmemex

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.SendEmailParams
import java.lang.ref.WeakReference

/** Opens the user's mail app with the ad's recipients, subject and text filled in. */
internal class SendEmailAction(override val actionTypeData: ActionTypeData) : Action {
    private var listener: WeakReference<Action.ActionListener>? = null

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    override fun start() {
        try {
            val params = actionTypeData.params as? SendEmailParams
            val context = AdSDK.applicationContext
            // Missing params, an empty recipient list or no context all count as an error. The
            // return still runs the finally, so actionDone follows ERROR.
            if (params?.to.isNullOrEmpty() || context == null) {
                listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
                return
            }
            // ACTION_SENDTO with a bare mailto: URI restricts handlers to mail apps. EXTRA_EMAIL
            // takes the recipients as an array.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, params.to.toTypedArray())
                .putExtra(Intent.EXTRA_SUBJECT, params.subject)
                .putExtra(Intent.EXTRA_TEXT, params.body)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.PRESENTED)
        } catch (e: ActivityNotFoundException) {
            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
        } finally {
            listener?.get()?.actionDone(this)
        }
    }
}
