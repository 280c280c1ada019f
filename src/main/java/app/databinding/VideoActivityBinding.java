/*
 * Abstract binding for a video screen that holds a single FrameLayout container and a
 * VideoActivityVM slot, which subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.templateapp.viewmodel.activity.video.VideoActivityVM;

public abstract class VideoActivityBinding extends ViewDataBinding {

    // variables
    protected VideoActivityVM viewModel;
    // views
    public final FrameLayout container;

    protected VideoActivityBinding(Object _bindingComponent, View _root, int localFieldCount
            , FrameLayout container) {
        super(_bindingComponent, _root, localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(VideoActivityVM viewModel);
}
