/*
 * Declares the binding contract for a VeltaRio section layout. An image button, a header
 * LinearLayout, a content ConstraintLayout, a VeltaRioItemRecyclerView and a title text view are
 * passed to the constructor and kept as public final fields. A concrete subclass supplies setOwner
 * and setVm to receive the LifecycleOwner and the VeltaRioVM, and the protected mLifecycleOwner
 * and mVm fields are there to hold them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvolia.framework.mvvvm.view.AIMImageButton;
import com.renvolia.framework.mvvvm.view.AimTextView;
import com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM;

public abstract class VeltaRioBinding3 extends ViewDataBinding {

    @NonNull
    public final AIMImageButton button;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final VeltaRioItemRecyclerView recyclerView;

    @NonNull
    public final AimTextView titleView;

    protected androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    protected VeltaRioVM mVm;

    protected VeltaRioBinding3(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull AIMImageButton button, @NonNull LinearLayout headerLayout,
        @NonNull ConstraintLayout contentLayout, @NonNull VeltaRioItemRecyclerView recyclerView,
        @NonNull AimTextView titleView) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its
        // observable-registration slots from it; the view arguments are stored without checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner);

    public abstract void setVm(@Nullable VeltaRioVM vm);

}
