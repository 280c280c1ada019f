/*
 * Abstract binding for the video player screen. It holds final references to the app bar, the
 * content frame, the player container, the toolbar and the nested toolbar-actions binding, and
 * declares the view-model setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.youtube.YouTubeActivityVM;

public abstract class YouTubeActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final AIMToolbar toolbar;
    @NonNull
    public final ToolbarCommonActionsBinding toolbarContainer;
    // variables
    protected YouTubeActivityVM mViewModel;

    /**
     * _localFieldCount is passed straight to the base class as the subclass's number of observable
     * slots.
     */
    protected YouTubeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, FrameLayout contentFrame, FrameLayout playerContainer, AIMToolbar toolbar, ToolbarCommonActionsBinding toolbarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.playerContainer = playerContainer;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    public abstract void setViewModel(@Nullable YouTubeActivityVM viewModel);
}
