/*
 * Each int[] is a styleable, the attribute set a view passes to obtainStyledAttributes. Each int
 * is the position of one attribute in the returned TypedArray.
 */
package app.binding.text;

import com.renvolia.u105.R;

/**
 * Styleables and attribute indexes of the framework's play buttons and radio button: R.styleable
 * under the names the views use.
 */
public final class AttrIds {
    public static final int[] aimRadioButton = R.styleable.AIMRadioButton;
    /**
     * An index is valid only with its own array: tag belongs to aimRadioButton.
     */
    public static final int tag = R.styleable.AIMRadioButton_aimTag;
    public static final int[] playButton = R.styleable.AIMPlayButton;
    public static final int playButtonPlayDrawable = R.styleable.AIMPlayButton_playDrawable;
    public static final int playButtonStopDrawable = R.styleable.AIMPlayButton_stopDrawable;
    public static final int playButtonPauseDrawable = R.styleable.AIMPlayButton_pauseDrawable;
    public static final int[] playAndProgressButton = R.styleable.AIMPlayAndProgressButton;
    public static final int hidePlayButtonWhenBuffering = R.styleable.AIMPlayAndProgressButton_hidePlayButtonWhenBuffering;
    public static final int showDeterminateProgress = R.styleable.AIMPlayAndProgressButton_showDeterminateProgress;
    /**
     * These three index into playAndProgressButton and are separate from the play, stop and pause
     * indexes of playButton above, even though the attributes share names.
     */
    public static final int playAndProgressPlayDrawable = R.styleable.AIMPlayAndProgressButton_playDrawable;
    public static final int playAndProgressStopDrawable = R.styleable.AIMPlayAndProgressButton_stopDrawable;
    public static final int playAndProgressPauseDrawable = R.styleable.AIMPlayAndProgressButton_pauseDrawable;
}
