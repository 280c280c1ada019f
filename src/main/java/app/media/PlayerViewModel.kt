/*
 * Mirrors one MediaService's playback in LiveData for a player screen. init binds the service, an
 * optional playlist and a PlayerController, registers for player events and pulls the present
 * state. After that, player events and ProgressTracker callbacks update state, progress and time
 * texts, and each of them first checks through isCurrentService that the bound service is the one
 * being played. Progress listening follows the playback state, and dragging the seek bar pauses
 * progress updates from onSeekStart until the seek bar's onProgress.
 */
package app.media

import androidx.lifecycle.MutableLiveData
import app.livedata.BaseViewModel
import com.renvolia.framework.mvvvm.view.AIMSeekBar
import playback3.AudioEvent
import playback3.AudioEvent.EventType
import playback3.AudioEvent.PlaybackState
import playback3.MediaService
import playback3.PlayerController
import playback3.PlayerEventListener
import playback3.ProgressListener
import playback3.ProgressTracker
import playback3.SourceType
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt

open class PlayerViewModel : BaseViewModel(), PlayerEventListener, AIMSeekBar.SeekListener, ProgressListener {

    var currentService: MediaService? = null
        private set

    /**
     * This is a copy made in init, which playOrRetry uses to restart playback from this service's
     * position in the list.
     */
    private var serviceList: MutableList<MediaService>? = null
    protected var player: PlayerController? = null
        private set

    /**
     * This is the player's tracker; the view model is registered as its listener only while
     * playback is in the PLAYING state.
     */
    private var progressProvider: ProgressTracker? = null

    protected var liveTimeStringFormatter: TimeFormatter = DefaultTimeFormatter()
        private set
    protected var odTimeStringFormatter: TimeFormatter = DefaultTimeFormatter()
        private set

    val playbackState = MutableLiveData<PlaybackState>()
    val isPlaying = MutableLiveData<Boolean>()
    val isLive = MutableLiveData<Boolean>()
    val isSeekable = MutableLiveData<Boolean>()
    /**
     * Holds a percentage, derived from position and duration or read from player events.
     */
    val progress = MutableLiveData<Int>()
    val bufferProgress = MutableLiveData<Int>()
    val currentTimeText = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()


    /**
     * This is false between onSeekStart and the seek bar's onProgress, so player updates do not
     * move the bar while the user is dragging it.
     */
    private var seekEnabled = true

    // Keeps only the time of day and stores it as UTC so the formatter shows it unshifted
    private fun updateLiveTime(currentTime: Long, startTime: Long) {
        // For example, a local time of 14:05:09 becomes 50709000 ms in the cleared UTC calendar,
        // and DefaultTimeFormatter shows that as "14:05:09".
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = currentTime + startTime

        val startCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        startCal.clear()
        startCal.set(Calendar.HOUR_OF_DAY, startDate.get(Calendar.HOUR_OF_DAY))
        startCal.set(Calendar.MINUTE, startDate.get(Calendar.MINUTE))
        startCal.set(Calendar.SECOND, startDate.get(Calendar.SECOND))

        currentTimeText.value = liveTimeStringFormatter.formatTime(startCal.timeInMillis)
        // A live stream has no end, so there is no remaining time to show.
        durationText.value = "-"
    }

    private fun updateOdTime(currentTime: Long, duration: Long) {
        currentTimeText.value = odTimeStringFormatter.formatTime(currentTime)
        // Remaining time is the duration minus the position, so position 30000 with duration 90000
        // shows "00:30" and "-01:00". A negative duration shows only a dash.
        val remaining = if (duration >= 0) {
            "-" + odTimeStringFormatter.formatTime((currentTime - duration) * -1)
        } else {
            "-"
        }

        durationText.value = remaining
    }

    private fun updatePlaybackState(state: PlaybackState) {
        playbackState.value = state
        isPlaying.value = state == PlaybackState.PLAYING

        // Buffering and any other state leave the progress listener registered or unregistered as
        // it already was.
        when(state){
            PlaybackState.PLAYING -> {
                startProgressUpdates()
            }
            PlaybackState.STOPPED,
            PlaybackState.PAUSED -> {
                stopProgressUpdates()
            }
            else -> { }
        }
    }

    private fun updateBufferProgress(progress: Int) {
        if (!seekEnabled) return
        bufferProgress.value = progress
    }

    private fun updateProgress(progress: Int) {
        if (!seekEnabled) return
        this.progress.value = progress
    }

    private fun stopProgressUpdates() {
        progressProvider?.removeListener(this)
    }

    private fun startProgressUpdates() {
        progressProvider?.addListener(this)
    }

    /**
     * The formatter defaults are the current fields, so a call that omits them keeps the
     * formatters already set.
     */
    fun init(service: MediaService?,
             list: List<MediaService>? = null,
             player: PlayerController,
             liveTimeStringFormatter: TimeFormatter = this.liveTimeStringFormatter,
             odTimeStringFormatter: TimeFormatter = this.odTimeStringFormatter) {
        currentService = service

        // toMutableList makes a new list, so clearing it in onCleared leaves the caller's list
        // untouched.
        this.serviceList = list?.toMutableList()
        this.player = player
        this.progressProvider = player.progressProvider
        this.liveTimeStringFormatter = liveTimeStringFormatter
        this.odTimeStringFormatter = odTimeStringFormatter

        player.addPlayerEventListener(this)

        service?.let {
            updateFromPlayer(it, player)
        }
    }

    /** Binds an episode with its day's list and the episode's player (the schedule detail's play button). */
    fun playEpisode(episode: MediaService?, episodes: List<MediaService>?, player: PlayerController) =
        init(episode, episodes, player)

    private fun updateFromPlayer(service: MediaService, player: PlayerController) {
        // A service that its player is playing takes live values from the player; any other
        // service is shown from its own duration and stored position.
        if(isCurrentService(service)) {
            setLive(player.currentSource?.isLive() == true)
            setSeekable(player.currentSource?.isSeekable() == true)
            updateOdTime(player.positionMs, player.durationMs)
            updatePlaybackState(player.playbackState)
            updateProgress(player.progress)
            updateBufferProgress(player.bufferProgress)
        } else {
            updateFromService(service, player)
        }
    }

    private fun updateFromService(service: MediaService, player: PlayerController) {
        // A missing duration becomes -1, which updateOdTime shows as a lone dash.
        val dur: Long = service.getDuration() ?: -1
        val pos = player.getServiceDuration(service)
        updateOdTime(pos, dur)
        // For example, position 45000 with duration 180000 gives 25 percent, and a negative
        // position gives 0.
        val progress = if (pos < 0) 0f else (pos.toFloat() / dur) * 100

        // A zero position over a zero duration gives NaN, which roundToInt would reject with an
        // exception.
        if (!progress.isNaN()) {
            updateProgress(progress.roundToInt())
        }
    }

    fun setService(service: MediaService?) {
        currentService = service
        service?.let {
            // This uses the service's own player, not the one bound in init, and it adds or
            // removes no listeners.
            updateFromService(it, it.getPlayer())
        }
    }

    override fun onSeekStart() {
        seekEnabled = false
    }

    override fun onProgress(progress: Int) {
        // Maps the bar percentage back to milliseconds, so duration 200000 at 25 seeks to 50000.
        // Setting progress and re-enabling updates here ends the drag that began in onSeekStart.
        val newPosition = ((player?.durationMs ?: -1) / 100f * progress)
        player?.seekTo(newPosition.toLong())
        this.progress.value = progress
        seekEnabled = true
    }
    
    fun playOrRetry() {
        when {
            // A current service that has not failed only toggles; any other case clears the failed
            // flag and starts playback again.
            isCurrentService(currentService) && currentService?.hasFailed() != true -> {
                togglePlayPause()
            }
            else -> {
                currentService?.setAllSourcesFailedSate(false)
                // With a list, playback restarts from this service's index, and nothing happens if
                // the service is not in the list. The run fallback plays the service alone only
                // when there is no list.
                serviceList?.let { list ->
                    list.indexOf(currentService).let {
                        if(it >= 0) {
                            player?.setPlaylist(list, it)
                        }
                    }
                } ?: run {
                    currentService?.play()
                }
            }
        }
    }

    fun stop() {
        player?.stop()
    }

    protected fun togglePlayPause() {
        // Buffering counts as playing, so a tap while buffering stops or pauses; states not listed
        // here are ignored.
        when(playbackState.value){
            PlaybackState.PLAYING,
            PlaybackState.BUFFERING -> {
                // Live sources stop while on-demand sources pause.
                if (player?.currentSource?.isLive() == true){
                    player?.stop()
                } else {
                    player?.pause()
                }
            }

            PlaybackState.STOPPED,
            PlaybackState.PAUSED -> {
                player?.play()
            }

            else -> { }
        }
    }

    override fun onProgress(streamPosition: Long, currentPosition: Long, duration: Long, progress: Int) {
        // Only an IP source with a known stream position shows wall-clock live time; every other
        // case shows on-demand position and remaining time.
        when(player?.currentSource?.getSourceType() == SourceType.IP && streamPosition != -1L){
            true -> updateLiveTime(streamPosition, currentPosition)
            false ->  updateOdTime(currentPosition, duration)
        }
    }

    /**
     * Compares with the current service of the service's own player, so it does not depend on the
     * player bound in init.
     */
    open fun isCurrentService(service: MediaService?): Boolean = service != null && service.getPlayer().currentService == service

    fun setLive(live: Boolean) {
        isLive.value = live
    }

    fun setSeekable(seekable: Boolean) {
        isSeekable.value = seekable
    }

    override fun onCleared() {
        super.onCleared()
        player?.removePlayerEventListener(this)
        stopProgressUpdates()
        // The player reference and the copied list are released only after both listeners are
        // removed, so callbacks stop before the references go.
        player = null
        serviceList?.clear()
    }
    
    override fun playerEventReceived(evt: AudioEvent) {
        
        when(evt.event){
            EventType.PLAYBACK -> {
                when(isCurrentService(currentService)){
                    true -> {
                        setLive(player?.currentSource?.isLive() == true)
                        setSeekable(player?.currentSource?.isSeekable() == true)
                        updatePlaybackState(evt.playbackState)
                    }

                    // Another service holds the player, so this one is shown as stopped and not
                    // live whatever state the event carries.
                    false -> {
                        setLive(false)
                        updatePlaybackState(PlaybackState.STOPPED)
                    }
                }
            }
            
            EventType.PROGRESS -> {
                when(isCurrentService(currentService)){
                    true -> {
                        // Missing event data or keys count as zero progress.
                        updateProgress(evt.data?.getInt("progress", 0) ?: 0)
                        updateBufferProgress(evt.data?.getInt("buffer_progress", 0) ?: 0)
                    }
                    else -> {}
                }
            }
            
            EventType.COMPLETE -> {
                when(isCurrentService(currentService)){
                    true -> {
                        // A completed current service fills both the progress bar and the buffer
                        // bar.
                        updateProgress(100)
                        updateBufferProgress(100)
                    }
                    else -> {}
                }
            }
            
            else -> {}
        }
    }
}
