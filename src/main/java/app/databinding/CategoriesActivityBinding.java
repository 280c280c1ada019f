/*
 * Declares the typed binding for the categories screen. It holds final references to the app bar,
 * menu button, drawer container and toolbar that a concrete subclass passes in, and keeps the
 * screen's view model in a protected field for that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AIMToolbar;
import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.templateapp.viewmodel.activity.categories.CategoriesActivityVM;

public abstract class CategoriesActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AimButton menuButton;
    @NonNull
    public final FrameLayout drawerContainer;
    @NonNull
    public final AIMToolbar toolbar;
    @Nullable
    protected CategoriesActivityVM viewModel;

    protected CategoriesActivityBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int bindingFieldCount,

            @NonNull AppBarLayout appBarLayout,
            @NonNull AimButton menuButton,
            @NonNull FrameLayout drawerContainer,
            @NonNull AIMToolbar toolbar) {
        // The count passed to the super constructor is the number of observable fields the
        // subclass tracks. The four views are assigned after it and stay fixed for the binding's
        // life.
        super(bindingComponent, root, bindingFieldCount);
        this.appBarLayout = appBarLayout;
        this.menuButton = menuButton;
        this.drawerContainer = drawerContainer;
        this.toolbar = toolbar;
    }

    /**
     * Left to the concrete subclass; the parameter is nullable, so an implementation must cope
     * with the view model being cleared.
     */
    public abstract void setViewModel(@Nullable CategoriesActivityVM modelView);
}
