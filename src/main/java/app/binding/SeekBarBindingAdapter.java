package app.binding;

import android.widget.SeekBar;

/**
 * setProgress - Sets the progress of the seek bar, if a change is needed
 */
public class SeekBarBindingAdapter {

    /**
     * Equal progress is skipped, so no change callback fires and two-way binding does not loop.
     */
    public static void setProgress(SeekBar seekBar, int progress) {
        if (progress != seekBar.getProgress())
            seekBar.setProgress(progress);
    }

}
