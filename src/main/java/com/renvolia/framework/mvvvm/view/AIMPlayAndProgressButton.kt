/*
 * Inflates a play button, a circular determinate indicator and an indeterminate progress bar into
 * this frame, then shows or hides them according to playback state. Construction reads two flags
 * and three drawables from styled attributes, then inflates the layout and binds the children. The
 * drawable setters forward to the play button once it is bound, and binding copies the stored
 * drawables into it, so the order in which these happen does not matter. setPlaybackState passes
 * the state to the play button first and then picks which progress view is visible; onMeasure
 * sizes both progress views from this view's measured size.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.binding.text.AttrIds
import app.binding.text.PlayAndProgressIds
import app.binding.text.setFixedHeightDp
import app.binding.text.setHeightDp
import com.renvolia.u105.R
import playback3.AudioEvent

open class AIMPlayAndProgressButton : FrameLayout {

    /**
     * The child views stay null until bindViews finds them, and each call that uses them goes
     * through a safe call.
     */
    private var playButton: AIMPlayButton? = null
    private var progressIndicator: CircularProgressIndicator? = null
    private var progressBar: ProgressBar? = null

    /**
     * These flags are nullable but are only checked with == true, so null acts like false.
     */
    private var hidePlayButtonWhenBuffering: Boolean? = false
    private var showDeterminateProgress: Boolean? = false

    /**
     * Before binding, the value is only stored here; bindViews later copies it into the play
     * button.
     */
    var playDrawable: Drawable? = null
        set(value) {
            field = value
            playButton?.playDrawable = value
        }
    var stopDrawable: Drawable? = null
        set(value) {
            field = value
            playButton?.stopDrawable = value
        }
    var pauseDrawable: Drawable? = null
        set(value) {
            field = value
            playButton?.pauseDrawable = value
        }

    /**
     * Attributes are read, and the layout is inflated, inside this constructor; the TypedArray is
     * recycled only after both steps are done.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(
            attrs,
            AttrIds.playAndProgressButton,
            0, 0
        )
        readAttributes(array, context)
        array.recycle()
    }

    /**
     * Runs from inflateLayout and again from onFinishInflate, and each run looks the views up and
     * copies the current drawables again.
     */
    private fun bindViews() {
        playButton = findViewById(PlayAndProgressIds.playButton)
        progressIndicator = findViewById(PlayAndProgressIds.progressIndicator)
        progressBar = findViewById(PlayAndProgressIds.progressBar)
        playButton?.let {
            it.playDrawable = playDrawable
            it.stopDrawable = stopDrawable
            it.pauseDrawable = pauseDrawable
        }
    }

    private fun readAttributes(
        array: TypedArray,
        context: Context
    ) {
        // Either flag is false when its attribute is absent.
        hidePlayButtonWhenBuffering = array.getBoolean(AttrIds.hidePlayButtonWhenBuffering, false)
        showDeterminateProgress = array.getBoolean(AttrIds.showDeterminateProgress, false)
        // The drawables are set before inflation so that bindViews can copy them into the freshly
        // inflated play button.
        setDrawables(array)
        inflateLayout(context)
    }

    /**
     * Only BUFFERING can hide the play button; the determinate branch and the final branch both
     * show it again.
     */
    fun setPlaybackState(
        playbackState: AudioEvent.PlaybackState,
        canPause: Boolean? = false,
        canSeek: Boolean? = false
    ) {
        // The play button updates its icon and content description before the visibility logic
        // below runs.
        playButton?.setPlaybackState(playbackState, canPause)

        // Example: BUFFERING with the flag set hides the play button and the indicator and shows
        // the spinner bar.
        if (playbackState == AudioEvent.PlaybackState.BUFFERING && hidePlayButtonWhenBuffering == true) {
            playButton?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            progressIndicator?.visibility = View.GONE
        } else if (playbackState == AudioEvent.PlaybackState.BUFFERING) {
            // With the flag unset, buffering leaves the play button's visibility as it was and
            // only swaps the progress views.
            progressBar?.visibility = View.VISIBLE
            progressIndicator?.visibility = View.GONE
        } else if ((playbackState == AudioEvent.PlaybackState.PLAYING ||
                    playbackState == AudioEvent.PlaybackState.PAUSED ||
                    playbackState == AudioEvent.PlaybackState.STOPPED) &&
            canSeek == true &&
            showDeterminateProgress == true
        ) {
            // The determinate indicator appears only when the content can be seeked and the flag
            // is on, and only in the playing, paused or stopped states.
            playButton?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            progressIndicator?.visibility = View.VISIBLE
        } else {
            // This branch covers every other state, and also seekable states when either canSeek
            // or showDeterminateProgress is not true.
            playButton?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
            progressIndicator?.visibility = View.GONE
        }
    }

    private fun setDrawables(array: TypedArray) {
        playDrawable = array.getDrawable(AttrIds.playAndProgressPlayDrawable)
        stopDrawable = array.getDrawable(AttrIds.playAndProgressStopDrawable)
        pauseDrawable = array.getDrawable(AttrIds.playAndProgressPauseDrawable)
    }

    /**
     * Inflates the layout with this frame as its parent, then points the fields at the views found
     * inside it.
     */
    fun inflateLayout(context: Context) {
        val inf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inf.inflate(R.layout.play_and_progress_button, this)
        bindViews()
    }

    fun setLabels(playLabel: String?, pauseLabel: String?, bufferingLabel: String?) {
        playButton?.setLabels(playLabel, pauseLabel, bufferingLabel)
    }

    /**
     * Called after the XML children are inflated; binding again here keeps the fields and
     * drawables in step with those children.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The circular indicator's size follows the measured height after each measure pass.
        progressIndicator?.let {
            val height = measuredHeight
            it.indicatorSize = height
        }
        // Both helpers get values taken from this view's measured size: the height from the
        // measured height, the fixed height from the measured width.
        progressBar?.let {
            it.setHeightDp(measuredHeight.toFloat())
        }
        progressBar?.let {
            it.setFixedHeightDp(measuredWidth.toFloat())
        }
    }

    /**
     * Affects only the determinate indicator; the indeterminate bar has no progress value.
     */
    fun setProgress(progress: Int) {
        progressIndicator?.setProgress(progress)
    }

    /**
     * Tints both progress views so they keep the same colour whichever one is visible.
     */
    fun setProgressColor(color: Int) {
        progressIndicator?.setIndicatorColor(color)
        progressBar?.let {
            DrawableCompat.setTint(it.indeterminateDrawable, color)
        }
    }

    /**
     * Stored only; it takes effect on the next setPlaybackState call.
     */
    fun setHidePlayButtonWhenBuffering(hide: Boolean) {
        hidePlayButtonWhenBuffering = hide
    }

    fun setShowDeterminateProgress(show: Boolean) {
        showDeterminateProgress = show
    }
}
