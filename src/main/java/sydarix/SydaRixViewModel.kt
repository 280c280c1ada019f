/*
 * Runs a record-then-play screen by listening to a recorder and a player at the same time.
 * `attach` registers with both, sets the state to INIT and tells the host. Recording events update
 * the progress, the finished flag and the waveform's source. Player events for the waveform's
 * current service start or stop a ticker that estimates playback progress. `onCleared` unregisters
 * from both and clears the waveform.
 */
package sydarix

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.livedata.HostedViewModel
import app.log.LogUtils
import app.media.PlayerViewModel
import audio.recording.EventListener2
import audio.recording.RecordingControl
import audio.recording.RecordingEvent
import audio.recording.RecordingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import playback3.AudioEvent
import playback3.PlayerController
import playback3.PlayerEventListener
import recording.Recorder

class SydaRixViewModel : HostedViewModel<SydaRixViewModel.Host>(), EventListener2, PlayerEventListener {

    /**
     * `attach` sets INIT, RECORDING_STARTED sets RECORDING, and a PLAYING player event sets
     * PLAYBACK.
     */
    enum class RecorderState {
        INIT,
        RECORDING,
        PLAYBACK,
    }

    interface Host : HostedViewModel.ViewModelHost<SydaRixViewModel> {
        fun getRecording(): RecordingRequest?

        fun onAttached(vm: SydaRixViewModel) {}
    }

    private var recordingInfo: RecordingRequest? = null
    /**
     * Holds the ticker channel while a progress timer runs and is null otherwise.
     */
    private var playbackJob: ReceiveChannel<Unit>? = null
    private var player: PlayerController? = null
    private var recorder: RecordingControl? = null
    /**
     * Playback position in ms. It survives a pause, so PLAYING resumes the estimate from here. A
     * new recording or playback completion resets it to 0.
     */
    private var playbackPosition: Long = 0
    private var duration: Long = 1000
    private var waveform = PlayerViewModel()
    private val recordingProgress = MutableLiveData<Float>()
    private val playbackProgress = MutableLiveData<Float>()
    private val recordingFinished = MutableLiveData<Boolean>()
    private val state = MutableLiveData<RecorderState>()

    override fun onEvent(evt: RecordingEvent) {
        // Every event replaces `recordingInfo` with its request, even when that request is null.
        recordingInfo = evt.request
        when (evt.event) {
            RecordingEvent.EventType.RECORDING_STARTED -> {
                playbackPosition = 0
                playbackProgress.value = 0f
                waveform.setService(null)
                state.value = RecorderState.RECORDING
                recordingFinished.value = false
            }
            RecordingEvent.EventType.RECORDING_PROGRESS -> {
                // Reads the "progress" float from the event's data, defaulting to 0f. Events
                // without data leave the value as it was.
                evt.data?.let { recordingProgress.value = it.getFloat("progress", 0f) }
            }
            RecordingEvent.EventType.RECORDING_STOPPED -> {
                // Points the waveform at the finished content so it can be played back.
                waveform.setService(evt.request?.content)
                recordingFinished.value = true
            }
            RecordingEvent.EventType.RECORDING_FAILED -> {
                // Only the progress is reset. The state and the finished flag keep their values.
                recordingProgress.value = 0f
            }
            else -> {}
        }
    }

    fun deleteRecording(): Boolean {
        val recording = recordingInfo
        // A missing `recordingInfo` counts as not deleted and takes the fatal-log path.
        val deleted = recording?.let { Recorder.deleteRecording(it) } ?: false
        if (deleted) {
            recordingProgress.value = 0f
            recordingFinished.value = false
        } else {
            LogUtils.logFatal(this, "File could not be deleted")
        }
        return deleted
    }

    fun getPlaybackProgress(): MutableLiveData<Float> {
        return playbackProgress
    }

    fun getWaveform(): PlayerViewModel {
        return waveform
    }

    fun getRecordingProgress(): MutableLiveData<Float> {
        return recordingProgress
    }

    fun getPlaybackUri(): Uri? {
        return recordingInfo?.content?.outputUri
    }

    fun getState(): MutableLiveData<RecorderState> {
        return state
    }

    fun getRecordingFinished(): MutableLiveData<Boolean> {
        return recordingFinished
    }

    fun attach(recorder: RecordingControl, player: PlayerController?) {
        this.recorder = recorder
        this.player = player
        player?.addPlayerEventListener(this)
        // Reads the player's progress poll interval as duration, falling back to 1000.
        this.duration = player?.getProgressProvider()?.getPollInterval() ?: 1000
        recorder.addListener(this)
        // The waveform is set up only when a player is supplied.
        player?.let { waveform.init(null, null, it) }
        state.value = RecorderState.INIT
        host?.onAttached(this)
    }

    fun playOrRetry() {
        waveform.playOrRetry()
    }


    fun pausePlayback() {
        player?.pause()
        // After pausing, a new recording starts when both the host and the recorder are present
        // and the host returns a request.
        host?.getRecording()?.let { recorder?.startRecording(it) }
    }

    fun stopRecording() {
        // Calls made outside the RECORDING state do nothing.
        if (state.value == RecorderState.RECORDING) {
            recorder?.stopRecording()
        }
    }

    // Ticks every step ms, advancing the playback position until totalDuration is reached.
    private fun startPlaybackTimer(startPosition: Long, totalDuration: Long, step: Long) {
        // Nothing is scheduled when playback is already at or past the end, for example at
        // position 5000 with a duration of 5000.
        if (startPosition >= totalDuration) return
        var elapsedTime = startPosition
        // The first tick comes after one step and each later tick one step apart. The loop runs on
        // the main dispatcher, where the LiveData values are set directly.
        playbackJob = ticker(step, step).also { ticker ->
            CoroutineScope(Dispatchers.Main).launch {
                for (tick in ticker) {
                    elapsedTime += step
                    playbackPosition = elapsedTime
                    // Progress is on a 0–100 scale. With a step of 100, a total of 2000 and a
                    // start of 0, the first tick gives 5f and the twentieth gives 100f, which also
                    // cancels the timer.
                    val percent = (elapsedTime.toFloat() / totalDuration) * 100f
                    playbackProgress.value = percent
                    if (elapsedTime >= totalDuration) cancelPlaybackTimer()
                }
            }
        }
    }


    private fun cancelPlaybackTimer() {
        // Cancelling the channel ends the `for` loop in the launched coroutine.
        playbackJob?.cancel()
        playbackJob = null
    }

    override fun playerEventReceived(evt: AudioEvent) {
        if (evt.event == AudioEvent.EventType.PLAYBACK) {
            when (evt.playbackState) {
                AudioEvent.PlaybackState.STOPPED,
                AudioEvent.PlaybackState.PAUSED -> if (waveform.isCurrentService(waveform.currentService)) cancelPlaybackTimer()
                AudioEvent.PlaybackState.PLAYING -> if (waveform.isCurrentService(waveform.currentService)) {
                    // Uses the recording's duration, or 1 ms when it is unknown, and ticks every
                    // 100 ms from the saved position.
                    startPlaybackTimer(playbackPosition, recordingInfo?.durationMs ?: 1, 100)
                    state.value = RecorderState.PLAYBACK
                }
                else -> {}
            }
        } else if (evt.event == AudioEvent.EventType.COMPLETE) {
            if (waveform.isCurrentService(waveform.currentService)) {
                cancelPlaybackTimer()
                // Completion resets the position so the next play starts from 0.
                playbackPosition = 0
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both listeners are removed and the references dropped so no further events reach this
        // model.
        player?.removePlayerEventListener(this)
        player = null
        recorder?.removeListener(this)
        recorder = null
        waveform.onCleared()
    }
}
