/*
 * Three setProgress overloads, chosen by view type. The horizontal panel and the plain ProgressBar
 * take the percentage unchanged, while the vertical panel's value is scaled.
 */
package aim.ui.ext;

import android.widget.ProgressBar;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AIMVerticalProgressPanel;

/**
 * The progress binding adapters the generated bindings call: progress comes as a percentage.
 */
public class ProgressBindingAdapter {

    public static void setProgress(AIMHorizontalProgressPanel view, int progress) {
        view.setProgress(progress);
    }

    /** The vertical panel takes a fraction, so the percentage is divided by 100; null shows none. */
    public static void setProgress(AIMVerticalProgressPanel view, Float progress) {
        // For example, 45 becomes 0.45, and null becomes 0.
        view.setProgress(progress == null ? 0f : progress / 100f);
    }

    public static void setProgress(ProgressBar view, int progress) {
        // A ProgressBar reads the value against its own max, so a max other than 100 changes what
        // the percentage means.
        view.setProgress(progress);
    }
}
