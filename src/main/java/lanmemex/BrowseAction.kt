/*
 * Opens a web address from the action's BrowseParams in whatever app handles ACTION_VIEW, then
 * reports the outcome to the weakly held listener. start reports STARTED or ERROR and always ends
 * with actionDone through its finally block, so a reachable listener gets exactly one completion
 * per call.
 */
package lanmemex

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.BrowseParams
import java.lang.ref.WeakReference

internal class BrowseAction(
    override val actionTypeData: ActionTypeData
) : Action {
    var listener: WeakReference<Action.ActionListener>? = null
        private set

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    override fun start() {
        try {
            val params = (actionTypeData.params as? BrowseParams)
            // The URL must be non-empty and match Patterns.WEB_URL as a whole; a missing payload,
            // or one that is not BrowseParams, also takes the ERROR branch.
            if (params != null && !TextUtils.isEmpty(params.url) && Patterns.WEB_URL.matcher(params.url)
                    .matches()
            ) {
                val intent = Intent(Intent.ACTION_VIEW)
                // Needed because the launch comes from the application context, not from an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(params.url)
                AdSDK.applicationContext?.startActivity(intent)
                listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.STARTED)
            } else {
                listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
            }
        } catch (e: ActivityNotFoundException) {
            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
        } finally {
            listener?.get()?.actionDone(this)
        }
    }
}
