/*
 * Declares the binding contract for a web detail list item layout. Two AIMImageViews, a
 * FrameLayout, a LinearLayout and a title text view are passed once to the constructor and exposed
 * as public final fields. The WebDetailListItemViewVM is held in the protected mVm and supplied
 * through the abstract setVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.web.WebDetailListItemViewVM;

public abstract class WebDetailListItemBinding extends ViewDataBinding {

    @NonNull
    public final AIMImageView image1;

    @NonNull
    public final AIMImageView image2;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final AimTextView titleView;

    protected WebDetailListItemViewVM mVm;

    protected WebDetailListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AIMImageView image1, @NonNull AIMImageView image2,
        @NonNull FrameLayout frame, @NonNull LinearLayout layout, @NonNull AimTextView titleView) {
        // The base constructor receives the layout root and the observable slot count; the views
        // are then stored in the order given.
        super(_bindingComponent, _root, _localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.frame = frame;
        this.layout = layout;
        this.titleView = titleView;
    }

    public abstract void setVm(@Nullable WebDetailListItemViewVM vm);

}
