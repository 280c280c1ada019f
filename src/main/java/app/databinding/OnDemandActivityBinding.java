/*
 * Typed handle to the on-demand screen's app bar, toolbar, content frame and an included toolbar
 * actions layout, tied to an OnDemandActivityVM through an abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.ondemand.OnDemandActivityVM;

public abstract class OnDemandActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMAppBarLayout appBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final com.renvolia.framework.mvvvm.view.AIMToolbar toolbar;
    /**
     * A nested binding for an included layout rather than a view, so its own views and variables
     * are reached through it.
     */
    @NonNull
    public final ToolbarCommonActionsBinding drawer;
    protected OnDemandActivityVM viewModel;

    protected OnDemandActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AIMAppBarLayout appBar
            , FrameLayout contentFrame
            , AIMToolbar toolbar
            , ToolbarCommonActionsBinding drawer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.drawer = drawer;
    }

    /**
     * No getter is declared, so the model is only reachable by subclasses through the protected
     * field.
     */
    public abstract void setViewModel(@Nullable OnDemandActivityVM viewModel);
}
