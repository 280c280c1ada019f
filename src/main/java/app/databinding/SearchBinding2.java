/*
 * Declares the binding contract for a search layout. An image button, a LinearLayout, a
 * ConstraintLayout, a SearchItemRecyclerView and a title text view arrive through the constructor
 * and stay reachable as public final fields. Two abstract setters hand a SearchVM and a
 * LifecycleOwner to the concrete subclass, and the protected fields mVm and mLifecycleOwner are
 * there to hold them.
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
import com.renvolia.templateapp.view.adapter.search.SearchItemRecyclerView;
import com.renvolia.templateapp.viewmodel.adapter.search.SearchVM;

public abstract class SearchBinding2 extends ViewDataBinding {

    @NonNull
    public final AIMImageButton button;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ConstraintLayout layout1;

    @NonNull
    public final SearchItemRecyclerView recyclerView;

    @NonNull
    public final AimTextView titleView;

    /**
     * Nothing in this class sets or reads it, so it stays null unless a subclass's setOwner
     * assigns it.
     */
    protected LifecycleOwner mLifecycleOwner;

    protected SearchVM mVm;

    protected SearchBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull AIMImageButton button, @NonNull LinearLayout layout,
        @NonNull ConstraintLayout layout1, @NonNull SearchItemRecyclerView recyclerView,
        @NonNull AimTextView titleView) {
        // The base constructor gets the root and the observable slot count; the five views are
        // then stored without checks, in the order given.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.layout = layout;
        this.layout1 = layout1;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setOwner(@Nullable LifecycleOwner lifecycleOwner);

    public abstract void setVm(@Nullable SearchVM vm);

}
