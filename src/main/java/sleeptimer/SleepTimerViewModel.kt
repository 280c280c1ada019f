/*
 * Exposes a SleepTimer's running state and its elapsed and remaining time as LiveData for the UI.
 * bindSleepTimer() seeds every value from the timer and then registers this view model as its
 * listener. From then on, onEvent() and onTick() push updates, and onCleared() unregisters. All
 * writes use postValue, so timer callbacks can arrive on any thread.
 */
package sleeptimer

import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import app.livedata.BaseViewModel
import app.sleeptimer.SleepTimer
import timer.SleepTimerEvent
import timer.SleepTimerListener

class SleepTimerViewModel : BaseViewModel(), SleepTimerListener {
    private var sleepTimer: SleepTimer? = null

    private val running = MutableLiveData<Boolean?>()
    private val progress = MutableLiveData<Float?>()
    private val elapsedMillis = MutableLiveData<Long?>()
    private val elapsedText = MutableLiveData<String?>()
    private val remainingMillis = MutableLiveData<Long?>()
    private val remainingText = MutableLiveData<String?>()

    override fun onEvent(evt: SleepTimerEvent) {
        when (evt.state) {
            SleepTimerEvent.State.STARTED -> running.postValue(true)
            SleepTimerEvent.State.STOPPED -> running.postValue(false)
            // A null extras bundle and a missing key both give 0F.
            SleepTimerEvent.State.PROGRESS -> progress.postValue(evt.extras?.getFloat("progress", 0F) ?: 0F)
            else -> {}
        }
    }

    fun getRunning(): MutableLiveData<Boolean?> = running

    fun getElapsedText(): MutableLiveData<String?> = elapsedText

    fun getRemainingText(): MutableLiveData<String?> = remainingText

    /**
     * Until this runs, setTimerDuration() and stopTimer() are silently ignored because sleepTimer
     * is null.
     */
    fun bindSleepTimer(sleepTimer: SleepTimer) {
        this.sleepTimer = sleepTimer
        running.postValue(sleepTimer.isRunning)
        sleepTimer.elapsedMs.apply {
            elapsedMillis.postValue(this)
            // formatElapsedTime takes whole seconds, and integer division truncates, so 90500 ms
            // becomes 90 s and shows as 01:30.
            elapsedText.postValue(DateUtils.formatElapsedTime(this.div(1000)))
        }
        sleepTimer.remainingMs.apply {
            remainingMillis.postValue(this)
            remainingText.postValue(DateUtils.formatElapsedTime(this.div(1000)))
        }
        sleepTimer.addListener(this)
    }

    fun setTimerDuration(millis: Long) { sleepTimer?.start(millis) }

    fun stopTimer() { sleepTimer?.stop() }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener stops the timer from posting into a cleared view model.
        sleepTimer?.removeListener(this)
    }

    override fun onTick(remainingMs: Long, elapsedMs: Long) {
        elapsedMillis.postValue(elapsedMs)
        elapsedText.postValue(DateUtils.formatElapsedTime(elapsedMs.div(1000)))
        remainingMillis.postValue(remainingMs)
        remainingText.postValue(DateUtils.formatElapsedTime(remainingMs.div(1000)))
    }
}
