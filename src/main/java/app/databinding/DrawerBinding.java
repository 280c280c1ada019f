/*
 * Declares the binding base for the drawer layout. It holds final references to the drawer's views
 * and a view stub proxy, plus a lifecycle owner and a DrawerVM as bindable fields. A concrete
 * subclass maps the layout, hands every view to the constructor, and fills the two fields through
 * bindLifecycleOwner and bindViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.framework.mvvvm.view.AIMImageView;
import com.renvolia.templateapp.view.view.DrawerRecyclerView;
import com.renvolia.templateapp.viewmodel.view.DrawerVM;

public abstract class DrawerBinding extends ViewDataBinding {

    @NonNull
    public final AIMImageView drawerBackground;

    @NonNull
    public final AIMImageView drawerLogo;

    @NonNull
    public final ImageView drawerIcon;

    @NonNull
    public final AIMImageView drawerAvatar;

    @NonNull
    public final FrameLayout drawerContainer;

    @NonNull
    public final ConstraintLayout drawerRoot;

    /**
     * Wraps a ViewStub, whose views exist only after the stub is inflated, so access to them goes
     * through this proxy.
     */
    @NonNull
    public final ViewStubProxy drawerStub;

    @NonNull
    public final DrawerRecyclerView drawerRecycler;

    @NonNull
    public final FrameLayout drawerFrame;

    @NonNull
    public final View drawerOverlay;

    @NonNull
    public final View drawerDivider;

    @Bindable
    protected LifecycleOwner mLifecycleOwner;

    @Bindable
    protected DrawerVM mViewModel;

    /**
     * Each reference is stored once; the fields are final and keep the views the subclass mapped.
     */
    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AIMImageView drawerBackground, AIMImageView drawerLogo, ImageView drawerIcon,
        AIMImageView drawerAvatar, FrameLayout drawerContainer, ConstraintLayout drawerRoot,
        ViewStubProxy drawerStub, DrawerRecyclerView drawerRecycler, FrameLayout drawerFrame,
        View drawerOverlay, View drawerDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerBackground = drawerBackground;
        this.drawerLogo = drawerLogo;
        this.drawerIcon = drawerIcon;
        this.drawerAvatar = drawerAvatar;
        this.drawerContainer = drawerContainer;
        this.drawerRoot = drawerRoot;
        this.drawerStub = drawerStub;
        this.drawerRecycler = drawerRecycler;
        this.drawerFrame = drawerFrame;
        this.drawerOverlay = drawerOverlay;
        this.drawerDivider = drawerDivider;
    }

    /**
     * Implementations store the owner, and null is allowed.
     */
    public abstract void bindLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner);

    public abstract void bindViewModel(@Nullable DrawerVM viewModel);
}
