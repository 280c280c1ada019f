/*
 * Abstract data-binding holder for the areas screen: a subclass constructor hands in the root
 * view, the areas recycler and the title text, which stay fixed as public final fields, while
 * setVm supplies the view model that a subclass binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class AreasFragmentBinding extends ViewDataBinding {


    protected AreasFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View areasFragment
        , com.renvolia.templateapp.view.view.AreasRecyclerView areasRecycler
        , com.renvolia.framework.mvvvm.view.AimTextView titleText
      ) {
            super(_bindingComponent, _root, _localFieldCount);
        // The areasFragment parameter is what callers reach as rootView.
        this.rootView = areasFragment;
        this.areasRecycler = areasRecycler;
        this.titleText = titleText;




    }

    public final View rootView;
    public final com.renvolia.templateapp.view.view.AreasRecyclerView areasRecycler;
    public final com.renvolia.framework.mvvvm.view.AimTextView titleText;

    /**
     * Protected so that subclasses can fill it; nothing in this class assigns it.
     */
    protected androidx.lifecycle.LifecycleOwner lifecycleOwner;
    protected com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM vm;


    public abstract void setVm(@Nullable com.renvolia.templateapp.viewmodel.fragment.areas.AreasFragmentVM Vm);


}
