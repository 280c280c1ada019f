/*
 * Holds the views of the home activity layout together with the view model and lifecycle owner
 * bound to it. A concrete subclass passes every view reference and the nested toolbar-actions
 * binding through the constructor. The constructor stores them in final fields once the
 * ViewDataBinding base is set up. The subclass also implements setViewModel, while getViewModel
 * and setLifecycleOwner read and fill the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.renvolia.framework.mvvvm.view.AIMAppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMExpandablePlayBar;
import com.renvolia.framework.mvvvm.view.AIMSearchView;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.templateapp.view.view.HomeDrawerLayout;
import com.renvolia.templateapp.viewmodel.activity.home.HomeActivityVM;

public abstract class HomeActivityBinding extends ViewDataBinding {

    /**
     * Written only by subclasses through their setViewModel; getViewModel returns it as is, so it
     * is null until a view model is set.
     */
    protected HomeActivityVM viewModel;

    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;

    public final AIMAppBarLayout appBarLayout;
    public final HomeDrawerLayout drawerLayout;
    public final AIMExpandablePlayBar playBar;
    public final ImageView logoImage;
    public final FrameLayout contentFrame;
    public final AIMSearchView searchView;
    public final NavigationView navigationView;
    public final AIMToolbar toolbar;
    /**
     * A binding object for a nested layout rather than a view, stored the same way as the view
     * fields.
     */
    public final ToolbarCommonActionsBinding drawerHeaderBinding;

    protected HomeActivityBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        AIMAppBarLayout appBarLayout,
        HomeDrawerLayout drawerLayout,
        AIMExpandablePlayBar playBar,
        ImageView logoImage,
        FrameLayout contentFrame,
        AIMSearchView searchView,
        NavigationView navigationView,
        AIMToolbar toolbar,
        ToolbarCommonActionsBinding drawerHeaderBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.drawerLayout = drawerLayout;
        this.playBar = playBar;
        this.logoImage = logoImage;
        this.contentFrame = contentFrame;
        this.searchView = searchView;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
        this.drawerHeaderBinding = drawerHeaderBinding;
    }

    public abstract void setViewModel(HomeActivityVM vm);

    public HomeActivityVM getViewModel() {
        return viewModel;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call runs first so the library's own owner handling is in place before the
        // protected copy changes; a null owner is stored here as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.lifecycleOwner = lifecycleOwner;
    }

}
