/*
 * Keeps five views handed in by a subclass constructor in fixed positional order as public final
 * fields. The view model and lifecycle owner live in protected fields that subclass
 * implementations of setOwner and setVm fill before binding reads them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a content belt: see-all button, header layout, container, item list and title,
 * driven by VeltaRioVM with an optional LifecycleOwner.
 */
abstract public class VeltaRioBinding5 extends ViewDataBinding {


    protected VeltaRioBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton button
        , android.widget.LinearLayout layout
        , androidx.constraintlayout.widget.ConstraintLayout layout1
        , com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView recyclerView
        , com.renvolia.framework.mvvvm.view.AimTextView titleView
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the parameter of the same name, so a subclass must pass the views in
        // this order: button, linear layout, constraint layout, recycler, title.
        this.button = button;
        this.layout = layout;
        this.layout1 = layout1;
        this.recyclerView = recyclerView;
        this.titleView = titleView;




    }

    public final android.widget.ImageButton button;
    public final android.widget.LinearLayout layout;
    public final androidx.constraintlayout.widget.ConstraintLayout layout1;
    public final com.renvolia.templateapp.view.view.VeltaRioItemRecyclerView recyclerView;
    public final com.renvolia.framework.mvvvm.view.AimTextView titleView;

    /**
     * Null until a subclass's setOwner stores an owner.
     */
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * Null until a subclass's setVm stores a view model.
     */
    protected com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM vm;


    public abstract void setOwner(@Nullable androidx.lifecycle.LifecycleOwner LifecycleOwner);
    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.adapter.home.veltario.VeltaRioVM Vm);


}
