/*
 * Declares the binding for a screen layout with an app bar, a toolbar and a content frame. It
 * keeps those views as final fields and leaves setViewModel abstract, so a subclass decides how an
 * AreasActivityVM is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.areas.AreasActivityVM;

public abstract class ActivityAreasBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    protected AreasActivityVM viewModel;
    public final FrameLayout contentFrame;
    public final AIMToolbar toolbar;

    protected ActivityAreasBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , FrameLayout contentFrame
            , AIMToolbar toolbar
    ) {
        // The local field count tells the base class how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AreasActivityVM viewModel);

}
