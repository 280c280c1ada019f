/*
 * Opens the system calendar's insert-event screen, prefilled from CalendarParams with an optional
 * recurrence rule, and reports PRESENTED or ERROR to the weakly held listener. Every exit from
 * start passes through the finally block, including the early returns and caught exceptions, so
 * actionDone is sent once per call.
 */
package lanmemex

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.text.TextUtils
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.CalendarParams
import java.lang.ref.WeakReference

internal class CalendarAction(
    override val actionTypeData: ActionTypeData
) : Action {
    /**
     * Held weakly, so events are silently dropped once the listener is collected; each callback
     * reads get() again.
     */
    var listener: WeakReference<Action.ActionListener>? = null
        private set

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    /**
     * Only tracks ERROR; the finally block in start sends actionDone.
     */
    private fun abortWithError() {
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
    }

    override fun start() {
        try {
            val params = (actionTypeData.params as? CalendarParams)
            val context: Context? = AdSDK.applicationContext
            if (context == null) {
                abortWithError()
                return
            } else {
                // Begin time, end time and title are mandatory; description, availability,
                // location and mail may be null and are passed through as given.
                if (params == null ||
                    params.beginTime == null ||
                    params.endTime == null ||
                    params.title == null
                ) {
                    abortWithError()
                    return
                } else {
                    val intent: Intent = Intent(Intent.ACTION_INSERT)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, params.beginTime)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, params.endTime)
                        .putExtra(CalendarContract.Events.TITLE, params.title)
                        .putExtra(CalendarContract.Events.DESCRIPTION, params.description)
                        .putExtra(CalendarContract.Events.ALL_DAY, params.allDay)
                        .putExtra(CalendarContract.Events.AVAILABILITY, params.availability)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, params.eventLocation)
                        .putExtra(Intent.EXTRA_EMAIL, params.mail)

                    // Builds an RRULE value: rFreq "WEEKLY" with rCount 4 gives
                    // "FREQ=WEEKLY;COUNT=4", rFreq alone gives "FREQ=WEEKLY;", and rCount alone
                    // gives "COUNT=4".
                    val rruleBuilder = StringBuilder()
                    if (params.rFreq != null) {
                        rruleBuilder.append("FREQ=" + params.rFreq + ";")
                    }
                    if (params.rCount != null) {
                        rruleBuilder.append("COUNT=" + params.rCount)
                    }
                    val rrule = rruleBuilder.toString()
                    // With neither part set the string is empty and no RRULE extra is added.
                    if (!TextUtils.isEmpty(rrule)) {
                        intent.putExtra(CalendarContract.Events.RRULE, rrule)
                    }
                    context.startActivity(intent)

                    // The safe-call chain is null only when no listener is reachable, so the else
                    // branch runs only then.
                    val presentedSent = (listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.PRESENTED) != null)
                    if (presentedSent) {
                        return
                    } else {
                        abortWithError()
                        return
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception, including a failed activity launch, is reported as ERROR.
            abortWithError()
            return
        } finally {
            listener?.get()?.actionDone(this)
        }
    }
}
