/*
 * One sleep-timer notification, passed to SleepTimerListener.onEvent; extras is null unless the
 * sender attaches a Bundle.
 */
package timer

import android.os.Bundle

/**
 * A change of the sleep timer; PROGRESS events carry the "progress" percentage in their extras.
 */
class SleepTimerEvent(val state: State, val extras: Bundle? = null) {

    enum class State {
        STARTED,
        STOPPED,
        PROGRESS
    }
}
