/*
 * Ad action that reports a skip. On start it sends the SKIP tracking key, then the will-be-skipped
 * and skip events, then done, in that order.
 */
package lanmemex

import app.events2.InteractiveTrackingKey
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import java.lang.ref.WeakReference

/** The "skip" answer to an interactive ad: the ad is skipped. */
class NegativeAction(override val actionTypeData: ActionTypeData) : Action {
    /**
     * Weak, so the action never keeps its listener alive. Each call reads it again and is dropped
     * if the listener has been collected.
     */
    private var listener: WeakReference<Action.ActionListener>? = null

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    override fun start() {
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.SKIP)
        listener?.get()?.actionEvent(this, InteractivityEvent.AD_WILL_BE_SKIPPED)
        listener?.get()?.actionEvent(this, InteractivityEvent.SKIP_AD)
        listener?.get()?.actionDone(this)
    }
}
