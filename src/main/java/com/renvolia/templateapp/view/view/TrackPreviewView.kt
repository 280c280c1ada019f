package com.renvolia.templateapp.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import playback3.AudioEvent.PlaybackState
import bindingadapters.bindPlaybackState
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel
import com.renvolia.framework.mvvvm.view.AIMPlayAndProgressButton
import com.renvolia.templateapp.core.languages.Languages
import app.generated.R.layout as LayoutIds
import app.generated.R.id as ViewIds

class TrackPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private var playButton: AIMPlayAndProgressButton? = null
    private var progressPanel: AIMHorizontalProgressPanel? = null
    private var progressOverlay: View? = null

    private var playbackState: PlaybackState? = null
    private var progress: Int? = null
    private var progressColor: Int? = null

    private var strings: Languages.Language.Strings? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(LayoutIds.track_preview_view, this)
    }

    /**
     * Child views exist only from here, so any state set earlier is applied now; progress defaults
     * to 0.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        playButton = findViewById(ViewIds.play_button)
        progressPanel = findViewById(ViewIds.progress_panel)
        progressOverlay = findViewById(ViewIds.progress_overlay)

        bindPlaybackState(this, playbackState)

        setProgress(progress ?: 0)

        // Colour is only applied if one was set before inflation finished.
        progressColor?.run {
            setProgressColor(this)
        }
    }

    /**
     * Set the content description of this view
     */
    fun setContentDescriptionFor(playbackState: PlaybackState?) {
        // Default to the "play" label first
        contentDescription = strings?.access_home_play_button

        // Based on the playback state use either the label for "play" or "pause" if known
        playbackState?.run {
            // Any other state keeps the default play label set above.
            when (this) {
                PlaybackState.UNKNOWN, PlaybackState.STOPPED, PlaybackState.PAUSED -> {
                    contentDescription = strings?.access_home_play_button
                }
                PlaybackState.BUFFERING, PlaybackState.PLAYING -> {
                    contentDescription = strings?.access_home_pause_button
                }
                else -> {
                    // Do nothing, the default contentDescription assigned earlier can be used
                }
            }
        }

    }

    /**
     * States outside the two groups below leave visibility untouched but still update the button
     * and description.
     */
    fun setPlaybackState(playbackState: PlaybackState) {
        this.playbackState = playbackState

        // Update the layout based on the playback state
        when (playbackState) {
            PlaybackState.UNKNOWN, PlaybackState.STOPPED -> {
                // Hide the progress
                progressPanel?.run { visibility = View.INVISIBLE }
                progressOverlay?.run { visibility = View.INVISIBLE }
                playButton?.run { visibility = View.VISIBLE }
            }
            PlaybackState.PAUSED, PlaybackState.BUFFERING, PlaybackState.PLAYING -> {
                // Show the progress
                progressPanel?.run { visibility = View.VISIBLE }
                // Re-applies the stored progress so the panel is current once it becomes visible
                // again.
                setProgress(progress ?: 0)
                progressOverlay?.run { visibility = View.VISIBLE }
                playButton?.run { visibility = View.VISIBLE }
            }
            else -> {
                // Do nothing
            }
        }

        // Update the playButton progress indicator
        playButton?.setPlaybackState(playbackState, true)
        // Needs strings; until setStrings is called the description stays null.
        setContentDescriptionFor(playbackState)
    }

    /**
     * Stored so it can be re-applied after inflation or on a state change even if the panel is not
     * ready yet.
     */
    fun setProgress(progress: Int) {
        this.progress = progress

        // Update the progress bar
        progressPanel?.progress = progress
    }

    /**
     * Stored so it can be applied in onFinishInflate if set before the children exist.
     */
    fun setProgressColor(color: Int) {
        this.progressColor = color

        // Update button and progress bar
        playButton?.run { setProgressColor(color) }
        progressPanel?.run { setBackgroundColor(color) }
    }

    /**
     * Set a collection of localised strings to use for content descriptions and so on.
     */
    fun setStrings(strings: Languages.Language.Strings) {
        // Refreshes the description with the last known playback state, since it may have been set
        // before the strings.
        this.strings = strings

        // Ensure the content descriptions are updated
        setContentDescriptionFor(playbackState)
    }
}
