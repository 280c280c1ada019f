/*
 * Turns an action whose params are PlayMediaFileParams into an ad-extend request. With a positive
 * media duration it sends the EXTENDED tracking event, then the EXTEND_AD interactivity event,
 * then completion, all to the listener held through a weak reference. Missing or wrong-typed
 * params, or a duration of zero or less, report ERROR and completion instead.
 */
package lanmemex

import app.events2.InteractiveTrackingKey
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.PlayMediaFileParams
import java.lang.ref.WeakReference

class AutoStartAction(override val actionTypeData: ActionTypeData): Action {
    private var listener: WeakReference<Action.ActionListener>? = null

    fun getTypeData(): ActionTypeData {
        return actionTypeData
    }

    /**
     * Sends ERROR and then actionDone, so every failure path in start also ends the action.
     */
    private fun notifyError(){
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
        listener?.get()?.actionDone(this)
    }

    fun getListener(): WeakReference<Action.ActionListener>? {
        return listener
    }

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    override fun start() {
        (actionTypeData.params as? PlayMediaFileParams)?.let { playMediaFileParams ->
            if (playMediaFileParams.mediaFileDuration <= 0) {
                notifyError()
                return
            }
            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.EXTENDED)
            listener?.get()?.actionEvent(this, InteractivityEvent.EXTEND_AD)
            listener?.get()?.actionDone(this)
        } ?: kotlin.run {
            notifyError()
        }
    }
}
