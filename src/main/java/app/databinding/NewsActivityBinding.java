/*
 * Binding for a news screen: an app bar with a toolbar, a frame and a content frame, plus a nested
 * binding for an included side-menu layout, paired with a NewsActivityVM.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.viewmodel.activity.news.NewsActivityVM;

public abstract class NewsActivityBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    public final FrameLayout frameLayout;
    public final FrameLayout contentLayout;
    public final AIMToolbar toolbar;
    /**
     * This is a binding object for an included layout, not a view; its own views are reached
     * through it.
     */
    public final ToolbarCommonActionsBinding sideMenu;
    // variables
    protected NewsActivityVM vm;

    /**
     * frameLayout and contentLayout share a type, so swapping them here compiles but binds the
     * wrong views.
     */
    protected NewsActivityBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , FrameLayout frameLayout
            , FrameLayout contentLayout
            , AIMToolbar toolbar
            , ToolbarCommonActionsBinding sideMenu
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.sideMenu = sideMenu;
    }


    public abstract void setVm(NewsActivityVM Vm);
}
