/*
 * Gives typed access to an overlay layout made of an image, a frame, a constraint container, a
 * text label and a divider view, bound to a ContentVm. The views are fixed at construction. The
 * model is kept in a protected field that subclasses set through setViewModel and callers read
 * back through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.content.ContentVm;

public abstract class ImageOverlayBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AimTextView label;
    @NonNull
    public final View divider;
    protected ContentVm viewModel;

    protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image
            , FrameLayout frame
            , ConstraintLayout container
            , AimTextView label
            , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.frame = frame;
        this.container = container;
        this.label = label;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable ContentVm viewModel);

    /**
     * Returns null until a model has been stored in the field.
     */
    @Nullable
    public ContentVm getViewModel() {
        return viewModel;
    }
}
