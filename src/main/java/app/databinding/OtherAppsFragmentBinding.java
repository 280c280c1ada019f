/*
 * Carries no view fields, only a lifecycle owner and an OtherAppsFragmentVM, both set through
 * abstract setters that a concrete binding implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.renvolia.templateapp.viewmodel.fragment.otherapps.OtherAppsFragmentVM;

public abstract class OtherAppsFragmentBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;
    @Bindable
    protected OtherAppsFragmentVM mViewModel;

    protected OtherAppsFragmentBinding(@Nullable final Object bindingComponent, @NonNull final View root,
                                       final int localFieldCount) {
        // Only forwards to ViewDataBinding; no views are captured here.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setViewModel(@Nullable OtherAppsFragmentVM viewModel);
}
