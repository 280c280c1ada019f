/*
 * Each constant is a view id for findViewById, copied from R.id. tag here is R.id.tag, a view id,
 * not the styleable index AttrIds.tag.
 */
package app.binding.text;

import com.renvolia.u105.R;

/**
 * View ids of the play-and-progress button and the controls beside it: R.id under the names the
 * code uses.
 */
public final class PlayAndProgressIds {
    public static final int tag = R.id.tag;
    public static final int seekBar = R.id.seekBar;
    public static final int container = R.id.container;
    public static final int playButton = R.id.playButton;
    public static final int progressIndicator = R.id.progressIndicator;
    public static final int progressBar = R.id.progressBar;
}
