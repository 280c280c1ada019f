/*
 * Exposes a category row's artwork image, divider, container, content frame and title as final
 * view fields. The row's CategoryRowVM is kept in mVm; a subclass sets it through setVm and
 * callers read it back through getVm.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.viewmodel.adapter.categories.CategoryRowVM;

public abstract class CategoryRowBinding extends androidx.databinding.ViewDataBinding {

    public final AIMImageView artwork;

    public final View divider;

    public final LinearLayout container;

    public final FrameLayout content;

    protected CategoryRowVM mVm;

    public final AimTextView title;

    /**
     * Callers must pass the views in the order artwork, divider, container, content, title, and
     * each is stored exactly as given.
     */
    protected CategoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AIMImageView artwork, View divider, LinearLayout container,
                                 FrameLayout content, AimTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artwork = artwork;
        this.divider = divider;
        this.container = container;
        this.content = content;
        this.title = title;
    }

    /**
     * Returns mVm as it stands, which is null until something assigns it.
     */
    public CategoryRowVM getVm() {
        return mVm;
    }

    public abstract void setVm(CategoryRowVM Vm);


}
