/*
 * Abstract schedule-screen binding that exposes the app bar, content frame, toolbar and a nested
 * toolbar-actions binding as public final fields, set once by the constructor. It leaves
 * setViewModel to subclasses and keeps a protected view model field for them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import com.renvolia.framework.mvvvm.view.AIMAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.schedule.ScheduleActivityVM;

public abstract class ScheduleActivityBinding extends ViewDataBinding {
    public final AIMAppBarLayout appBarLayout;
    public final FrameLayout contentFrame;
    public final AIMToolbar toolbar;
    protected ScheduleActivityVM viewModel;
    /**
     * The nested toolbar-actions binding is passed in by the subclass; its views are reached
     * through it rather than through this class.
     */
    public final ToolbarCommonActionsBinding innerBinding;
    protected ScheduleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AIMAppBarLayout appBarLayout,
                                      FrameLayout contentFrame, AIMToolbar toolbar,
                                      ToolbarCommonActionsBinding innerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.innerBinding = innerBinding;
    }

    public abstract void setViewModel(ScheduleActivityVM viewModel);
}
