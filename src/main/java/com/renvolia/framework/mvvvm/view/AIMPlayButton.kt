/*
 * An image view that shows a pause, stop or play drawable, with a matching content description,
 * chosen from the playback state and whether pausing is allowed. setPlaybackState stores the state
 * and the flag so that setLabels can recompute the description later without a new state.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.binding.text.AttrIds
import playback3.AudioEvent

open class AIMPlayButton : AIMImageView {

    /**
     * Starts as UNKNOWN, which falls into the play case of both choices.
     */
    private var playbackState: AudioEvent.PlaybackState = AudioEvent.PlaybackState.UNKNOWN
    private var playLabel: String? = null
    private var pauseLabel: String? = null
    private var bufferingLabel: String? = null
    /**
     * A null canPause is stored as false.
     */
    private var canPause: Boolean = false

    /**
     * Changing a drawable does not redraw the button; the new one is used on the next
     * setPlaybackState.
     */
    var playDrawable: Drawable? = null
    var pauseDrawable: Drawable? = null
    var stopDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(
            attrs,
            AttrIds.playButton,
            0, 0
        )
        setDrawables(array)
        array.recycle()
    }

    private fun setDrawables(array: TypedArray) {
        playDrawable = array.getDrawable(AttrIds.playButtonPlayDrawable)
        stopDrawable = array.getDrawable(AttrIds.playButtonStopDrawable)
        pauseDrawable = array.getDrawable(AttrIds.playButtonPauseDrawable)
    }

    fun setLabels(playLabel: String?, pauseLabel: String?, bufferingLabel: String?) {
        this.playLabel = playLabel
        this.pauseLabel = pauseLabel
        this.bufferingLabel = bufferingLabel
        updateContentDescription(playbackState, canPause)
    }

    /**
     * Uses the same three-way choice as the drawables: PLAYING with canPause false yields
     * bufferingLabel, which goes with the stop drawable.
     */
    fun updateContentDescription(
        playbackState: AudioEvent.PlaybackState,
        canPause: Boolean?
    ) {
        contentDescription =
            if ((playbackState == AudioEvent.PlaybackState.PLAYING ||
                        playbackState == AudioEvent.PlaybackState.BUFFERING) &&
                canPause == true
            ) {
                pauseLabel
            } else if (playbackState == AudioEvent.PlaybackState.PLAYING ||
                playbackState == AudioEvent.PlaybackState.BUFFERING
            ) {
                bufferingLabel
            } else {
                playLabel
            }

    }

    /**
     * PLAYING or BUFFERING with canPause true shows the pause drawable, those states without it
     * show stop, and every other state shows play.
     */
    fun setPlaybackState(
        playbackState: AudioEvent.PlaybackState,
        canPause: Boolean?
    ) {
        this.playbackState = playbackState
        this.canPause = canPause ?: false

        if ((playbackState == AudioEvent.PlaybackState.PLAYING ||
                playbackState == AudioEvent.PlaybackState.BUFFERING) &&
            canPause == true
        ) {
            setImageDrawable(pauseDrawable)
        } else if (playbackState == AudioEvent.PlaybackState.PLAYING ||
            playbackState == AudioEvent.PlaybackState.BUFFERING
        ) {
            setImageDrawable(stopDrawable)
        } else {
            setImageDrawable(playDrawable)
        }
        updateContentDescription(playbackState, canPause)
    }

}
