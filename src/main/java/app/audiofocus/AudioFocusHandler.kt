/*
 * Requests and abandons audio focus for music playback and reacts to focus changes by muting,
 * pausing, stopping or resuming the given player. Callers use ensureFocus before playing, then
 * releaseFocus or abandonFocusIfNotPaused when done, and the system calls onAudioFocusChange on
 * this same object. The last focus change, a transient-pause flag and a delayed-grant flag are
 * shared by the request path and the callback, and they decide whether a later gain restarts
 * playback or only unmutes it.
 */
package app.audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference
import playback3.AudioEvent
import playback3.PlayerController

class AudioFocusHandler(
    private val contextRef: WeakReference<Context>,
    private val player: PlayerController
) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Null if the context was already gone at construction; every focus call then falls back to 0,
     * which matches neither granted nor delayed.
     */
    private var audioManager: AudioManager? = null
    private var pausedForFocus = false
    /**
     * -1 until the first callback; ensureFocus skips a new request only while this holds
     * AUDIOFOCUS_GAIN.
     */
    private var focusChange: Int = -1
    /**
     * Kept from the last Oreo+ request because abandonAudioFocusRequest needs that same instance;
     * while it is null, abandoning yields 0 and so returns false.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var delayedFocusGranted = false

    init {
        audioManager = contextRef.get()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    /** A new focus request, only available in Oreo+ */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildFocusRequest(): AudioFocusRequest {
        val usage = AudioAttributes.USAGE_MEDIA
        val contentType = AudioAttributes.CONTENT_TYPE_MUSIC
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(usage)
            .setContentType(contentType)
            .build()

        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(this)
            .setAcceptsDelayedFocusGain(true)
            .build()
    }

    /** Requests audio focus; returns true if it was granted right away. */
    private fun requestFocus(): Boolean {
        val result: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest = buildFocusRequest()
            result = audioManager?.requestAudioFocus(focusRequest) ?: 0
            this.focusRequest = focusRequest
        } else {
            result = audioManager?.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            ) ?: 0
        }

        // A delayed grant makes this method return false but is remembered, so the later
        // AUDIOFOCUS_GAIN callback may call play().
        if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
            delayedFocusGranted = true
        }

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /** Abandons audio focus; returns true on success. */
    private fun abandonFocus(): Boolean =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) ?: 0 } ?: 0
        } else {
            audioManager?.abandonAudioFocus(this) ?: 0
        }) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    /** Callback for a gain or loss of audio focus */
    override fun onAudioFocusChange(focusChange: Int) {
        val playbackState = player.playbackState
        this.focusChange = focusChange
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Mute instead of ducking
            player.setMute(true)
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Only a pause caused by the focus loss is flagged, so a pause made by the user is not
            // undone when focus returns.
            if (
                playbackState == AudioEvent.PlaybackState.PLAYING ||
                playbackState == AudioEvent.PlaybackState.BUFFERING
            ) {
                pausedForFocus = true
                player.pause()
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // Permanent loss gives up focus and clears the pause flag, so a later gain will not
            // resume because of that pause; delayedFocusGranted is left as it is.
            abandonFocus()
            pausedForFocus = false
            player.stop()
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // Resume only if playback is stopped after a delayed grant or a transient pause,
            // otherwise just unmute an active playback.
            if (
                (delayedFocusGranted || pausedForFocus) &&
                playbackState == AudioEvent.PlaybackState.STOPPED
            ) {
                player.play()
            } else if (
                playbackState == AudioEvent.PlaybackState.PLAYING ||
                playbackState == AudioEvent.PlaybackState.BUFFERING
            ) {
                player.setMute(false)
            }
            // Cleared on every gain, so one transient pause or delayed grant resumes playback at most
            // once.
            pausedForFocus = false
            delayedFocusGranted = false
        }
    }

    /**
     * Keeps focus while paused for a transient loss, so the gain callback can still arrive and
     * resume playback.
     */
    fun abandonFocusIfNotPaused() {
        if (!pausedForFocus) abandonFocus()
    }

    fun ensureFocus(): Boolean {
        // No new request is made while the last change was a gain; otherwise the result comes from
        // requestFocus, which is false for a delayed grant.
        return focusChange == AudioManager.AUDIOFOCUS_GAIN || requestFocus()
    }

    fun releaseFocus(): Boolean {
        return abandonFocus()
    }
}
