/*
 * Declares the bound views of the home screen layout: a floating action button, a coordinator
 * layout, a recycler, a toolbar and a nested header binding. It also holds the lifecycle owner and
 * view model fields that a concrete binding fills through setOwner and setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;

import com.renvolia.framework.mvvvm.view.AIMFloatingActionButton;
import com.renvolia.templateapp.view.view.VeltaRioRecyclerView;
import com.renvolia.templateapp.viewmodel.fragment.home.HomeFragmentVM;

public abstract class HomeFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AIMFloatingActionButton fab;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * This is a nested binding for an included layout, not a view.
     */
    @NonNull
    public final HomeHeroBinding2 appBarBinding;
    @NonNull
    public final VeltaRioRecyclerView beltRecycler;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;
    @Bindable
    protected HomeFragmentVM mViewModel;
    protected HomeFragmentBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                  final int localFieldCount, @NonNull final AIMFloatingActionButton fab, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final HomeHeroBinding2 appBarBinding, @NonNull final VeltaRioRecyclerView beltRecycler, @NonNull final Toolbar toolbar) {
        // localFieldCount is the number of observable fields the concrete binding registers;
        // ToolbarViewBinding, for instance, passes 3 for its three LiveData sources.
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarBinding = appBarBinding;
        this.beltRecycler = beltRecycler;
        this.toolbar = toolbar;
    }

    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setViewModel(@Nullable HomeFragmentVM viewModel);
}
