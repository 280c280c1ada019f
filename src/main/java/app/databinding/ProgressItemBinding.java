/*
 * Abstract base for a progress item binding. It holds the container, progress bar and label views
 * that a subclass passes in, plus a protected play bar view model field for subclasses, each of
 * which must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import splashad.PlayBarViewModel;

public abstract class ProgressItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView label;
    protected PlayBarViewModel viewModel;

    /**
     * target becomes progressBar and progress becomes label; localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected ProgressItemBinding(Object obj, View root, int localFieldCount, FrameLayout container, ProgressBar target, TextView progress) {
        super(obj, root, localFieldCount);
        this.container = container;
        this.progressBar = target;
        this.label = progress;
    }


    public abstract void setViewModel(@Nullable PlayBarViewModel playBarViewModel);

}
