/*
 * Abstract binding for the alarm settings screen. It holds final references to the app bar, the
 * content frame, the toolbar and the nested binding of the shared toolbar-actions layout, and
 * declares the view-model setter that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.alarmsettings.AlarmSettingsActivityVM;

public abstract class AlarmSettingsActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final AIMToolbar toolbar;
    @NonNull
    public final ToolbarCommonActionsBinding toolbarContainer;
    // variables
    protected AlarmSettingsActivityVM mViewModel;

    /**
     * _localFieldCount is passed straight to the base class as the number of observable slots the
     * subclass uses.
     */
    protected AlarmSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, FrameLayout contentFrame, AIMToolbar toolbar, ToolbarCommonActionsBinding toolbarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    public abstract void setViewModel(@Nullable AlarmSettingsActivityVM viewModel);
}
